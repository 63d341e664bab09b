/*
 * Binds the sound check screen to its fragment. setHandler stores the fragment and marks the
 * binding dirty, and bindVariables wires the two answer buttons. volumeImage is only looked up,
 * for the caller.
 */
package com.valviren.features.talvenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.navigation.Navigation;

import com.valviren.R;
import com.valviren.features.talvenex.soundcheck.SoundCheckFragment;

/**
 * Binding of fragment_sound_check: "I can hear it" goes on through the handler, "I can't hear it"
 * opens the confirmation dialog.
 */
public final class FragmentSoundCheckBinding extends ChecksBinding {
    public final ImageView volumeImage;
    public final View btnSoundHeard;
    public final View btnSoundNotHeard;
    public SoundCheckFragment mHandler;

    public FragmentSoundCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        volumeImage = root.findViewById(R.id.volume_image);
        btnSoundHeard = root.findViewById(R.id.btn_sound_heard);
        btnSoundNotHeard = root.findViewById(R.id.btn_sound_not_heard);
        invalidateAll();
    }

    public SoundCheckFragment getHandler() {
        return mHandler;
    }

    public void setHandler(SoundCheckFragment handler) {
        mHandler = handler;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        SoundCheckFragment handler = mHandler;
        // Until setHandler runs, the heard button has no listener. The lambda captures the handler
        // read at bind time, and each setHandler triggers a rebind that replaces it.
        btnSoundHeard.setOnClickListener(handler == null ? null : v -> handler.navigateAfterCheck());
        // This needs no handler. It navigates from the tapped view, which must sit inside a
        // NavHost.
        btnSoundNotHeard.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.action_soundCheckFragment_to_soundCheckConfirmationDialog));
    }
}
