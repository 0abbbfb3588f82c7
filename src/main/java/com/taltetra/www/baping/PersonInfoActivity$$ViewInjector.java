/*
 * Binds the profile-editing screen's views into a PersonInfoActivity. inject fetches each required
 * view by id and stores the avatar image, the name and phone inputs and the sex label in the
 * target's fields. It forwards clicks on the sex row, the avatar row and the save control to the
 * target's single onClick. reset sets the four fields back to null but leaves the listeners on
 * their views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.PersonInfoActivity target, Object source) {
    View view;
    target.circleImageView = (CircleImageView) finder.findRequiredView(source, R.id.servicelist_header, "field 'circleImageView'");
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.tel = (EditText) finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.sex = (TextView) finder.findRequiredView(source, R.id.sex, "field 'sex'");
    // Each listener passes the clicked view itself, which the target's onClick uses to branch on
    // the id.
    view = finder.findRequiredView(source, R.id.sexrl, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.headrl, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_up, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.taltetra.www.baping.PersonInfoActivity target) {
    target.circleImageView = null;
    target.name = null;
    target.tel = null;
    target.sex = null;
  }
}
