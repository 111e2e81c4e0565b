/*
 * Declares the view handles and bindable variables of the boat_edittext_middle layout, plus the
 * static factories that inflate or bind it. The setters are abstract and left to the concrete
 * binding, which records dirty bits and schedules a rebind; the getters here return the last
 * stored value. Each factory without a component argument fills in DataBindingUtil's default
 * component and calls its deprecated overload. That overload inflates or binds through
 * ViewDataBinding with this layout id and casts the result.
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
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

public abstract class BoatEdittextMiddleBinding extends ViewDataBinding {
    /**
     * checkboxContainer and itemDividerCenter are set once in the constructor from views the
     * subclass finds in the inflated tree.
     */
    @NonNull
    public final android.widget.LinearLayout checkboxContainer;
    @NonNull
    public final View itemDividerCenter;
    @Bindable
    protected StringUtils mStringUtils;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mValue;
    @Bindable
    protected boolean mOptional;
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    protected BoatEdittextMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout checkboxContainer
        , View itemDividerCenter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxContainer = checkboxContainer;
        this.itemDividerCenter = itemDividerCenter;
    }
    public abstract void setStringUtils(@Nullable StringUtils StringUtils);
    @Nullable
    public StringUtils getStringUtils() {
        return mStringUtils;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setValue(@Nullable String Value);
    @Nullable
    public String getValue() {
        return mValue;
    }
    public abstract void setOptional(boolean Optional);
    public boolean getOptional() {
        return mOptional;
    }
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static BoatEdittextMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoatEdittextMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BoatEdittextMiddleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.boat_edittext_middle, root, attachToRoot, component);
    }
    @NonNull
    public static BoatEdittextMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoatEdittextMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attaching, so the row is inflated without layout parameters
        // from any container.
        return (BoatEdittextMiddleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.boat_edittext_middle, null, false, component);
    }
    public static BoatEdittextMiddleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoatEdittextMiddleBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated boat_edittext_middle layout for this cast to match.
        return (BoatEdittextMiddleBinding)bind(component, view, R.layout.boat_edittext_middle);
    }
}
