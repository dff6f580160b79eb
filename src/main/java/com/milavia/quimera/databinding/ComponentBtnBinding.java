/*
 * Binds the component_btn layout: it inflates the layout or takes an existing view, checks that
 * the btnQuimera button is present, and holds the FrameLayout root together with the button. Both
 * inflate overloads end in bind, which is the one place that checks the view tree.
 */
package com.milavia.quimera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milavia.quimera.R;

public final class ComponentBtnBinding implements ViewBinding {
    @NonNull
    public final Button btnQuimera;
    @NonNull
    private final FrameLayout rootView;

    private ComponentBtnBinding(@NonNull FrameLayout rootView, @NonNull Button btnQuimera) {
        this.rootView = rootView;
        this.btnQuimera = btnQuimera;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build fitting layout params, while attaching
        // happens separately below. Passing attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.component_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentBtnBinding bind(@NonNull View rootView) {
        String missingId;
        Button btnQuimera = (Button) ViewBindings.a(R.id.btnQuimera, rootView);
        // A missing button fails here at once, naming the resource, instead of leaving a null
        // field.
        if (btnQuimera == null) {
            missingId = rootView.getResources().getResourceName(R.id.btnQuimera);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new ComponentBtnBinding((FrameLayout) rootView, btnQuimera);
    }
}
