/*
 * Declares the view handles and bindable variables of the boat_edittext_top layout, plus the
 * static inflate and bind factories for it. Unlike the middle row it has no optional variable and
 * it adds a top divider. The setters are abstract and the getters return the last stored value.
 * The non-deprecated factories supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which inflate or bind with this layout id and cast the result.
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

public abstract class BoatEdittextTopBinding extends ViewDataBinding {
    /**
     * The three view handles are final and set once in the constructor from views the subclass
     * finds in the inflated tree.
     */
    @NonNull
    public final android.widget.LinearLayout checkboxContainer;
    @NonNull
    public final View itemDividerCenter;
    @NonNull
    public final View itemDividerTop;
    /**
     * There is no optional variable here, so callers of this row cannot set the content's optional
     * flag through it.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mValue;
    @Bindable
    protected StringUtils mStringUtils;
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    protected BoatEdittextTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout checkboxContainer
        , View itemDividerCenter
        , View itemDividerTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxContainer = checkboxContainer;
        this.itemDividerCenter = itemDividerCenter;
        this.itemDividerTop = itemDividerTop;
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
    public abstract void setStringUtils(@Nullable StringUtils StringUtils);
    @Nullable
    public StringUtils getStringUtils() {
        return mStringUtils;
    }
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);
    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static BoatEdittextTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoatEdittextTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BoatEdittextTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.boat_edittext_top, root, attachToRoot, component);
    }
    @NonNull
    public static BoatEdittextTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoatEdittextTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (BoatEdittextTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.boat_edittext_top, null, false, component);
    }
    public static BoatEdittextTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoatEdittextTopBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a boat_edittext_top layout for the cast to hold.
        return (BoatEdittextTopBinding)bind(component, view, R.layout.boat_edittext_top);
    }
}
