// Stand-in for the BottomSheetImagePicker library (not served by any registry): an image picker that
// hands the picked URIs to its activity's OnImagesSelectedListener together with the request tag,
// and never through the activity's onActivityResult. Shown, it adds a view-less fragment that opens
// the system image picker and, on the picker's result, delivers the URIs (one from getData, several
// from ClipData) and removes itself. That fragment is a platform fragment because a result started
// from one comes back to that fragment alone (a support fragment's result passes through the
// activity's onActivityResult first).
package com.kroegerama.imgpicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetImagePicker extends Fragment {

    public interface OnImagesSelectedListener {
        void onImagesSelected(List<? extends Uri> uris, String tag);
    }

    private static final int PICK_IMAGES = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getInt("max") > 1);
            startActivityForResult(intent, PICK_IMAGES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commit();
        if (requestCode != PICK_IMAGES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Bundle args = getArguments();
        if (uris.size() > args.getInt("max")) {
            uris = uris.subList(0, args.getInt("max"));
        }
        if (uris.size() >= args.getInt("min") && getActivity() instanceof OnImagesSelectedListener) {
            ((OnImagesSelectedListener) getActivity()).onImagesSelected(uris, args.getString("tag"));
        }
    }

    /** Added to the caller's support FragmentManager; passes the picker on to its activity. */
    public static class Starter extends androidx.fragment.app.Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                BottomSheetImagePicker picker = new BottomSheetImagePicker();
                picker.setArguments(getArguments());
                requireActivity().getFragmentManager().beginTransaction().add(picker, null).commit();
            }
            requireFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        /** provider: the FileProvider authority the library uses for camera shots; this stand-in takes none. */
        public Builder(String provider) {
            args.putInt("min", 1);
            args.putInt("max", 1);
        }

        public Builder multiSelect(int min, int max) {
            args.putInt("min", min);
            args.putInt("max", max);
            return this;
        }

        public Builder requestTag(String tag) {
            args.putString("tag", tag);
            return this;
        }

        public void show(FragmentManager manager, String tag) {
            Starter starter = new Starter();
            starter.setArguments(args);
            manager.beginTransaction().add(starter, tag).commit();
        }
    }
}
