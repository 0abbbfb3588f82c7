/*
 * Scrolls two drawable images vertically in an endless loop, with the two stacked edge to edge.
 * startScroll decodes both images, scales them to the screen width and then sets starting tops for
 * the chosen direction. Each onDraw draws both images, shifts them by step and calls invalidate,
 * so every frame schedules the next. The position fields, the step counter and isRightFirst carry
 * the loop from one frame to the next. A direction other than 1 or 0 shows image one still at the
 * top.
 */
package com.base.gaom.baselib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AutoScrollViewVertical extends View {
    private Bitmap bitmap;
    private Bitmap bitmaps;
    /**
     * Top edge of each image on the canvas; it is negative while an image sits partly above the
     * view.
     */
    private int imageOneTopLocation = 0;
    private int imageTwoTopLocation = 0;
    private Paint paint;
    /**
     * Replaced in init by the display size, so positions follow the screen rather than the view's
     * own bounds.
     */
    private int heightPixels = 1920;
    private int widthPixels = 1080;
    /**
     * 移动的步长，必须为2张图相约数
     */
    private int step = 1;
    private int imageOneHeight;
    private int imageTwoHeight;
    private int allStep = 0;
    /**
     * True while image one leads, so its height ends the current cycle; it flips at every reset.
     */
    private boolean isRightFirst = true;  //默认图片1为右边
    private int direction = -1; //方向

    public AutoScrollViewVertical(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        direction = -1;
        heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /*
         * 开始绘制:通过不断的更新imageXTopLocation来更新ImageX需要绘制的位置。
         */
        if (direction == 1) {//向上
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, imageOneTopLocation, paint);
                canvas.drawBitmap(bitmaps, 0, imageTwoTopLocation, paint);
                // Raising both tops moves the images down the canvas, so image two, stacked above
                // image one, slides in as image one leaves.
                imageOneTopLocation += step;
                imageTwoTopLocation += step;
                allStep += step;
                // The loop resets once allStep reaches the leading image's height, also when step
                // does not divide it. isRightFirst picks which image leads.
                if (allStep >= imageOneHeight && isRightFirst) {
                    // Example with a screen height of 1920, heights 2400 and 3000 and step 1:
                    // image two starts at -3480 and after 2400 frames is at -1080, which equals
                    // 1920 - 3000. It therefore stays put, and image one jumps to -3480, just
                    // above it.
                    imageTwoTopLocation = heightPixels - imageTwoHeight;
                    imageOneTopLocation = imageTwoTopLocation - imageOneHeight;
                    allStep = 0;
                    isRightFirst = !isRightFirst;
                } else if (allStep >= imageTwoHeight && !isRightFirst) {
                    imageOneTopLocation = heightPixels - imageOneHeight;
                    imageTwoTopLocation = imageOneTopLocation - imageTwoHeight;
                    allStep = 0;
                    isRightFirst = !isRightFirst;
                }
                //通知view组件重绘
                invalidate();
            }
        } else if (direction == 0) {//向下
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, imageOneTopLocation, paint);
                canvas.drawBitmap(bitmaps, 0, imageTwoTopLocation, paint);
                // Lowering both tops moves the images up; image two starts directly below image
                // one and rises into view.
                imageOneTopLocation -= step;
                imageTwoTopLocation -= step;
                allStep += step;
                if (allStep >= imageOneHeight && isRightFirst) {
                    // After imageOneHeight frames image two has reached heightPixels -
                    // imageOneHeight, so it stays put and image one is re-stacked below it.
                    imageTwoTopLocation = heightPixels - imageOneHeight;
                    imageOneTopLocation = imageTwoTopLocation + imageTwoHeight;
                    allStep = 0;
                    isRightFirst = !isRightFirst;
                } else if (allStep >= imageTwoHeight && !isRightFirst) {
                    imageOneTopLocation = heightPixels - imageOneHeight;
                    imageTwoTopLocation = imageOneTopLocation + imageOneHeight;
                    allStep = 0;
                    isRightFirst = !isRightFirst;
                }
                //通知view组件重绘
                invalidate();
            }
        } else {
            // There is no invalidate here, so the view does not redraw this still frame by itself.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, imageOneTopLocation, paint);
            }
        }
    }

    /**
     * A step of 0 throws ArithmeticException at the modulo, and any other step must divide the
     * screen height: 1920 % 7 leaves 2 and throws, while 4 passes.
     */
    public void startScroll(int direction, int step, int bitmapId, int bitmapId1) {
        this.direction = direction;
        this.step = step;
        allStep = 0;
        isRightFirst = true;
        if (heightPixels % step != 0) {
            throw new RuntimeException("step是两张图公约数");
        }
        // This must run before initTopPoint, which reads the image heights that initBitmap sets.
        initBitmap(bitmapId, bitmapId1);
        initTopPoint(direction);
        invalidate();
    }

    /**
     * 初始化top值位置
     *
     * @param direction
     */
    private void initTopPoint(int direction) {
        if (direction == 1) {//向上
            imageOneTopLocation = heightPixels - imageOneHeight;
            imageTwoTopLocation = heightPixels - imageOneHeight - imageTwoHeight;
        } else if (direction == 0) {//向下
            imageOneTopLocation = heightPixels - imageOneHeight;
            imageTwoTopLocation = imageOneTopLocation + imageOneHeight;
        } else {
            imageOneTopLocation = 0;
        }
    }

    private void initBitmap(int bitmapId, int bitmapId1) {
        try {
            //第一张图
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), bitmapId);
            //第二张 图
            bitmaps = BitmapFactory.decodeResource(getContext().getResources(), bitmapId1);

            bitmap = fitBitmap(bitmap, widthPixels);
            bitmaps = fitBitmap(bitmaps, widthPixels);

            if (bitmap != null) {
                imageOneHeight = bitmap.getHeight();
            }
            if (bitmaps != null) {
                imageTwoHeight = bitmaps.getHeight();
            }
        } catch (OutOfMemoryError ex) {
            // The error is only logged, and fields set before the failure keep their new values.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (bitmaps != null && !bitmaps.isRecycled()) {
            bitmaps.recycle();
        }
        System.gc();
    }

    /**
     * A uniform scale to newWidth keeps the aspect ratio: 720x1280 scaled to width 1080 gives
     * scale 1.5 and a 1080x1920 result.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int newWidth) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = ((float) newWidth) / ((float) bitmapWidth);
        matrix.postScale(scale, scale);

        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // The source is recycled only if createBitmap returned a different object, so the returned
        // bitmap is never recycled here.
        if (bitmap != null && !bitmap.equals(newbitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbitmap;
    }
}
