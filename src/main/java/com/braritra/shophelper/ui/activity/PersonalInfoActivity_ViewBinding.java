/*
 * Binds PersonalInfoActivity's fields to its layout views. Clicks on the avatar image and on the
 * avatar, nick name, gender and email rows are routed to onClickView. Each clickable view is also
 * kept in a field here so unbind can remove its listener. unbind then clears the activity's fields
 * and hands over to the base binding.
 */
package com.braritra.shophelper.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View avatarImageView;
  private View avatarContainerView;
  private View nickNameContainerView;
  private View genderContainerView;
  private View emailContainerView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.personalInfoContainer = Utils.findRequiredViewAsType(source, R.id.personalInfoContainer, "field 'personalInfoContainer'", LinearLayout.class);
    // findRequiredView followed by castView splits the lookup, so the plain View can also get a
    // listener. Both calls throw, naming the field, if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.avatarImage, "field 'avatarImage' and method 'onClickView'");
    target.avatarImage = Utils.castView(view, R.id.avatarImage, "field 'avatarImage'", ImageView.class);
    avatarImageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the first. It
    // then passes the tapped view on, and onClickView tells the rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarContainer, "field 'avatarContainer' and method 'onClickView'");
    target.avatarContainer = Utils.castView(view, R.id.avatarContainer, "field 'avatarContainer'", LinearLayout.class);
    avatarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Text views get no click listener, so a single typed lookup is enough.
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nickNameText, "field 'nickNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickNameContainer, "field 'nickNameContainer' and method 'onClickView'");
    target.nickNameContainer = Utils.castView(view, R.id.nickNameContainer, "field 'nickNameContainer'", LinearLayout.class);
    nickNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.genderText = Utils.findRequiredViewAsType(source, R.id.genderText, "field 'genderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.genderContainer, "field 'genderContainer' and method 'onClickView'");
    target.genderContainer = Utils.castView(view, R.id.genderContainer, "field 'genderContainer'", LinearLayout.class);
    genderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer' and method 'onClickView'");
    target.emailContainer = Utils.castView(view, R.id.emailContainer, "field 'emailContainer'", LinearLayout.class);
    emailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfoContainer = null;
    target.avatarImage = null;
    target.avatarContainer = null;
    target.nickNameText = null;
    target.nickNameContainer = null;
    target.genderText = null;
    target.genderContainer = null;
    target.emailText = null;
    target.emailContainer = null;

    // Listeners are removed so the views no longer hold the activity through the captured target.
    avatarImageView.setOnClickListener(null);
    avatarImageView = null;
    avatarContainerView.setOnClickListener(null);
    avatarContainerView = null;
    nickNameContainerView.setOnClickListener(null);
    nickNameContainerView = null;
    genderContainerView.setOnClickListener(null);
    genderContainerView = null;
    emailContainerView.setOnClickListener(null);
    emailContainerView = null;

    // The base binding is cleared last, the reverse of the constructor.
    super.unbind();
  }
}
