/*
 * Declares the binding for the POI detail messages layout. It holds two bindable values, a
 * MessagesModel and a title, read through plain getters and written through abstract setters that
 * the subclass implements to mark its views dirty. The static inflate and bind helpers create or
 * attach to the fragment_poi_detail_messages layout and return this type, and the overloads
 * without a component use the default binding component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel;

public abstract class FragmentPoiDetailMessagesBinding extends ViewDataBinding {
    /**
     * Current message model, written only through setMessage; it may be null.
     */
    @Bindable
    protected MessagesModel mMessage;
    /**
     * Current section title, written only through setTitle; it may be null.
     */
    @Bindable
    protected String mTitle;

    protected FragmentPoiDetailMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No views are exposed as fields here; the subclass keeps its own references.
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value and schedule a rebind of the views that depend on it.
     */
    public abstract void setMessage(@Nullable MessagesModel Message);
    @Nullable
    public MessagesModel getMessage() {
        return mMessage;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static FragmentPoiDetailMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiDetailMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPoiDetailMessagesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_detail_messages, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPoiDetailMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPoiDetailMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return (FragmentPoiDetailMessagesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_detail_messages, null, false, bindingComponent);
    }
    public static FragmentPoiDetailMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPoiDetailMessagesBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return (FragmentPoiDetailMessagesBinding)bind(bindingComponent, view, R.layout.fragment_poi_detail_messages);
    }
}
