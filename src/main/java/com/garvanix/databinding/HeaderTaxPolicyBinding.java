/*
 * Holds nine text views from the header_tax_policy layout, named v11 through v33, under a
 * LinearLayout root. inflate produces the tree and delegates to bind, which fetches the nine views
 * in the order v11, v12, v13, v21 up to v33 and passes them to the private constructor. If any is
 * missing, binding stops at that view and throws with its resource name.
 */
package com.garvanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garvanix.R;

public final class HeaderTaxPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * All nine fields share one type, so the constructor call in bind relies only on argument
   * position to put each view in its field.
   */
  public final TextView v11;

  public final TextView v12;

  public final TextView v13;

  public final TextView v21;

  public final TextView v22;

  public final TextView v23;

  public final TextView v31;

  public final TextView v32;

  public final TextView v33;

  private HeaderTaxPolicyBinding(LinearLayout rootView, TextView v11, TextView v12, TextView v13,
      TextView v21, TextView v22, TextView v23, TextView v31, TextView v32, TextView v33) {
    this.rootView = rootView;
    this.v11 = v11;
    this.v12 = v12;
    this.v13 = v13;
    this.v21 = v21;
    this.v22 = v22;
    this.v23 = v23;
    this.v31 = v31;
    this.v32 = v32;
    this.v33 = v33;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderTaxPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderTaxPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded; attaching through addView after a detached inflate lets
    // bind always receive the inflated root itself.
    View root = inflater.inflate(R.layout.header_tax_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderTaxPolicyBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If v11 is absent the break happens here, so the exception names v11 even when other views
      // are also missing.
      id = R.id.v11;
      TextView v11 = rootView.findViewById(id);
      if (v11 == null) {
        break missingId;
      }

      id = R.id.v12;
      TextView v12 = rootView.findViewById(id);
      if (v12 == null) {
        break missingId;
      }

      id = R.id.v13;
      TextView v13 = rootView.findViewById(id);
      if (v13 == null) {
        break missingId;
      }

      id = R.id.v21;
      TextView v21 = rootView.findViewById(id);
      if (v21 == null) {
        break missingId;
      }

      id = R.id.v22;
      TextView v22 = rootView.findViewById(id);
      if (v22 == null) {
        break missingId;
      }

      id = R.id.v23;
      TextView v23 = rootView.findViewById(id);
      if (v23 == null) {
        break missingId;
      }

      id = R.id.v31;
      TextView v31 = rootView.findViewById(id);
      if (v31 == null) {
        break missingId;
      }

      id = R.id.v32;
      TextView v32 = rootView.findViewById(id);
      if (v32 == null) {
        break missingId;
      }

      id = R.id.v33;
      TextView v33 = rootView.findViewById(id);
      if (v33 == null) {
        break missingId;
      }

      // Every lookup succeeded; the argument order v11 to v33 matches the constructor parameters
      // one to one.
      return new HeaderTaxPolicyBinding((LinearLayout) rootView, v11, v12, v13, v21, v22, v23, v31,
          v32, v33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
