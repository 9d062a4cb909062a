/*
 * Connects an InstallationPagerAdapter item to its views. The constructor finds the image view and
 * the text view inside the given source view and stores them on the adapter's fields. unbind()
 * clears those fields again.
 */
package co.allelix.solargaps.presentation.onboarding.setup.installation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.allelix.solargaps.R;

public final class InstallationPagerAdapter_ViewBinding implements Unbinder {
  private InstallationPagerAdapter target;

  public InstallationPagerAdapter_ViewBinding(InstallationPagerAdapter target, View source) {
    this.target = target;

    target.instImg = Utils.findRequiredViewAsType(source, R.id.installation_item_img, "field 'instImg'", ImageView.class);
    target.instTxt = Utils.findRequiredViewAsType(source, R.id.installation_item_tv, "field 'instTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    InstallationPagerAdapter target = this.target;
    // Because target is nulled on the first call, a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instImg = null;
    target.instTxt = null;
  }
}
