/*
 * Holds typed references to the views of the yszc layout: the root LinearLayout, two buttons, a
 * WebView and an ImageView. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, then passes it to bind, which looks up each child by id. If a child is
 * missing, bind throws a NullPointerException naming the first missing id.
 */
package top.zenvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import top.zenvorix.R;

public final class YszcBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button no;

  public final WebView wa;

  public final Button yes;

  /**
   * The root view itself, cast, not a child found by id.
   */
  public final LinearLayout yszc;

  public final ImageView yszcimg;

  private YszcBinding(LinearLayout rootView, Button no, WebView wa,
      Button yes, LinearLayout yszc, ImageView yszcimg) {
    this.rootView = rootView;
    this.no = no;
    this.wa = wa;
    this.yes = yes;
    this.yszc = yszc;
    this.yszcimg = yszcimg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static YszcBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static YszcBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached during inflation, so bind always receives the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.yszc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YszcBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.wa;
      WebView wa = ViewBindings.findChildViewById(rootView, id);
      if (wa == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout yszc = (LinearLayout) rootView;

      id = R.id.yszcimg;
      ImageView yszcimg = ViewBindings.findChildViewById(rootView, id);
      if (yszcimg == null) {
        break missingId;
      }

      return new YszcBinding((LinearLayout) rootView, no, wa, yes, yszc, yszcimg);
    }
    // If, for example, wa is absent, id is R.id.wa here and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
