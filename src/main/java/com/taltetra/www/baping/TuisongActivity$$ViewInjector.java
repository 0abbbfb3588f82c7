/*
 * Binds the four SwitchButton fields of TuisongActivity to their views by id and clears them again
 * in reset. It attaches no listeners; TuisongActivity wires its own in initListener.
 */
package com.taltetra.www.baping;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.kyleduo.switchbutton.SwitchButton;

public class TuisongActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.taltetra.www.baping.TuisongActivity target, Object source) {
    // findRequiredView fails, naming the quoted field, if the layout lacks that id.
    target.switch1 = (SwitchButton) finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch2 = (SwitchButton) finder.findRequiredView(source, R.id.switch2, "field 'switch2'");
    target.switch3 = (SwitchButton) finder.findRequiredView(source, R.id.switch3, "field 'switch3'");
    target.switch4 = (SwitchButton) finder.findRequiredView(source, R.id.switch4, "field 'switch4'");
  }

  public static void reset(com.taltetra.www.baping.TuisongActivity target) {
    target.switch1 = null;
    target.switch2 = null;
    target.switch3 = null;
    target.switch4 = null;
  }
}
