/*
 * Fills the messages section: the title goes to a header include and the message's content goes
 * into a TextView through MessagesBindingsKt.setHtml. setTitle and setMessage each set their own
 * dirty bit and request a rebind, and invalidateAll sets a full-refresh bit. executeBindings then
 * uses masks to refresh only the views that depend on what changed. No LiveData or observable
 * fields are watched, so updates arrive only through the setters.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.MessagesBindingsKt;

public class FragmentPoiDetailMessagesBindingImpl extends FragmentPoiDetailMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root layout, slot 1 the TextView and slot 2 the header
        // include; no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_poi_detail_section_header"},
            new int[] {2},
            new int[] {R.layout.item_poi_detail_section_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ItemPoiDetailSectionHeaderBinding mboundView02;
    @NonNull
    private final TextView mboundView1;

    public FragmentPoiDetailMessagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, so they are not bound again.
        this.mboundView0.setTag(null);
        this.mboundView02 = (ItemPoiDetailSectionHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; both masks in executeBindings include it, so it
            // refreshes the title and the message.
            mDirtyFlags = 0x4L;
        }
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those sent by notifyPropertyChanged in the setters; any other id returns
        // false.
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setMessage((MessagesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Only the title bit is set, so the next pass updates the header and leaves the
            // message text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable MessagesModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header include so it can observe LiveData with the same
        // lifecycle.
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so any setter running during this pass marks
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        MessagesModel message = mMessage;
        Text messageContent = null;
        // Mask 0x6 is message or full refresh; a null message leaves messageContent null, which is
        // passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {
                if (message != null) {
                    // read message.getContent()
                    messageContent = message.getContent();
                }
        }
        // Mask 0x5 is title or full refresh. For example, after only setTitle the flags are 0x1:
        // 0x1 & 0x5 is non-zero, so the title updates, while 0x1 & 0x6 is zero, so the text is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView02.setTitle(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The text is set through MessagesBindingsKt.setHtml with the message content
                // rather than through a plain text setter.
                MessagesBindingsKt.setHtml(this.mboundView1, messageContent);
        }
        // Runs the header's pending bindings in this pass, so the new title appears right away.
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
