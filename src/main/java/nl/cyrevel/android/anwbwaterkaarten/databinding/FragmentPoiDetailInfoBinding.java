/*
 * Declares the binding for the POI detail information layout, which exposes its RecyclerView as
 * the list field, plus static helpers that inflate the layout or bind an existing view and return
 * this type. The two-argument and three-argument inflate overloads, and the one-argument bind,
 * forward to the deprecated overloads with the default binding component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;

public abstract class FragmentPoiDetailInfoBinding extends ViewDataBinding {
    /**
     * The RecyclerView found in the layout by id, handed in by the subclass constructor and fixed
     * for the life of the binding.
     */
    @NonNull
    public final RecyclerView list;

    protected FragmentPoiDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list) {
        // _localFieldCount sets how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static FragmentPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because fragment_poi_detail_info is inflated, and its binding class
        // extends this type.
        return (FragmentPoiDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_detail_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return (FragmentPoiDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_detail_info, null, false, bindingComponent);
    }
    public static FragmentPoiDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPoiDetailInfoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return (FragmentPoiDetailInfoBinding)bind(bindingComponent, view, R.layout.fragment_poi_detail_info);
    }
}
