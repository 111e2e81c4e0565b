package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    /** Written like a generated Impl: slot 0 root, slot 1 by tag binding_1, slot 2 by id. */
    static class TitleBinding extends ViewDataBinding {
        static final int NAME_ID = 0x7f0a0001;
        static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(NAME_ID, 2);
        }
        final TextView title;
        final TextView name;
        MutableLiveData<String> mTitle;
        ObservableField<String> mName;
        long mDirtyFlags = -1L;

        TitleBinding(View root) {
            this(root, mapBindings(null, root, 3, null, sViewsWithIds));
        }

        private TitleBinding(View root, Object[] bindings) {
            super(null, root, 2);
            title = (TextView) bindings[1];
            name = (TextView) bindings[2];
            setRootTag(root);
            invalidateAll();
        }

        void setTitle(MutableLiveData<String> title) {
            mTitle = title;
            synchronized (this) { mDirtyFlags |= 1; }
            requestRebind();
        }

        void setName(ObservableField<String> name) {
            mName = name;
            synchronized (this) { mDirtyFlags |= 2; }
            requestRebind();
        }

        @Override public boolean setVariable(int variableId, Object value) { return false; }
        @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 3; } requestRebind(); }
        @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
            return true;
        }

        @Override
        protected void executeBindings() {
            long dirty;
            synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
            if ((dirty & 1) != 0) {
                updateLiveDataRegistration(0, mTitle);
                title.setText(mTitle == null ? null : mTitle.getValue());
            }
            if ((dirty & 2) != 0) {
                updateRegistration(1, mName);
                name.setText(mName == null ? null : mName.get());
            }
        }
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        @Override public Lifecycle getLifecycle() { return registry; }
    }

    @Test
    public void showsVariablesAndFollowsLiveDataAndObservableField() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/title_0");
        TextView title = new TextView(context);
        title.setTag("binding_1");
        TextView name = new TextView(context);
        name.setId(TitleBinding.NAME_ID);
        LinearLayout inner = new LinearLayout(context);
        inner.addView(name);
        root.addView(title);
        root.addView(inner);

        TitleBinding binding = new TitleBinding(root);
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        binding.setLifecycleOwner(owner);
        MutableLiveData<String> liveTitle = new MutableLiveData<>("Sluis");
        ObservableField<String> observableName = new ObservableField<>("Oranjesluizen");
        binding.setTitle(liveTitle);
        binding.setName(observableName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sluis", title.getText().toString());
        assertEquals("Oranjesluizen", name.getText().toString());

        liveTitle.setValue("Brug");
        observableName.set("Zeeburg");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Brug", title.getText().toString());
        assertEquals("Zeeburg", name.getText().toString());
    }
}
