/*
 * Shows a bottom sheet with a titled list of names, each optionally paired with an image resource,
 * and reports the tapped row to a listener before closing. newInstance packs the names, image ids
 * and title into the fragment arguments. onAttach takes the listener from the parent fragment, or
 * else from the hosting context, and onViewCreated reads the arguments back to fill the title and
 * a RecyclerView. Each tap calls the listener with the title, the tapped name and its position,
 * then dismisses the sheet.
 */
package com.in.okayrecharge.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.in.okayrecharge.R;

public class OperatorListBottomSheet extends BottomSheetDialogFragment {
    private Context context;

    // Listener Interface
    public interface BottomSheetSelectListener {
        /**
         * tag receives the sheet's header, so a host that opens several sheets can tell their
         * results apart. index is the row position, which equals the index in the names array
         * because this list is never filtered.
         */
        void onBottomSheetItemSelected(String tag, String selected, int index);
    }

    private BottomSheetSelectListener listener;
    private String header;

    /**
     * The values travel in the arguments Bundle, so the framework keeps them when it recreates the
     * fragment. logos may be null; when present it needs at least as many entries as names,
     * because a row reads both arrays at the same position.
     */
    public static OperatorListBottomSheet newInstance(String[] names, int[] logos, String header) {
        OperatorListBottomSheet fragment = new OperatorListBottomSheet();
        Bundle args = new Bundle();
        args.putStringArray("item_name", names);
        args.putIntArray("item_logo", logos);
        args.putString("header", header);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Fragment parent = getParentFragment();
        if (parent != null) {
            // A parent fragment takes precedence over the activity, and the cast throws
            // ClassCastException when the chosen host does not implement
            // BottomSheetSelectListener.
            listener = (BottomSheetSelectListener) parent;
        } else {
            listener = (BottomSheetSelectListener) context;
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // USING THE SAME LAYOUT AS DIALOG FRAGMENT
        return inflater.inflate(R.layout.fragment_operator_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the sheet keeps no reference to its host after it leaves the
        // screen.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept in a field because the row click handlers send it back as the tag.
        header = getArguments().getString("header");
        TextView title = view.findViewById(R.id.title);
        title.setText(header);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BottomSheetOperatorAdapter adapter = new BottomSheetOperatorAdapter(getArguments().getStringArray("item_name"), getArguments().getIntArray("item_logo"));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperatorListBottomSheet.this.dismiss();
            }
        });
    }

    private class BottomSheetOperatorAdapter extends RecyclerView.Adapter<OperatorListBottomSheet.BottomSheetViewHolder> {
        private String[] names;
        private int[] logos;

        BottomSheetOperatorAdapter(String[] names, int[] logos) {
            this.names = names;
            this.logos = logos;
        }

        @Override
        public void onBindViewHolder(OperatorListBottomSheet.BottomSheetViewHolder holder, final int position) {
            holder.nameView.setText(names[position]);
            // When logos is null, the icon's visibility is left as the item layout defines it.
            if (logos != null) {
                holder.iconView.setImageResource(logos[position]);
                holder.iconView.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, and it indexes names
                    // directly.
                    listener.onBottomSheetItemSelected(header, names[position], position);
                    // DISMISS
                    OperatorListBottomSheet.this.dismiss();
                }
            });
        }

        @Override
        public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BottomSheetViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public int getItemCount() {
            // names must be non-null, since the list asks for its length as soon as the adapter is
            // set.
            return names.length;
        }
    }

    private class BottomSheetViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        ImageView iconView;

        BottomSheetViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_operator_list_dialog_list_dialog_item, parent, false));
            nameView = itemView.findViewById(R.id.tv_operator_name);
            iconView = itemView.findViewById(R.id.iv_recharge_provider_icon);
        }
    }
}
