/*
 * Shows a full-screen searchable list of names in a dialog and reports the chosen entry to a
 * listener. One of two factories sets the arguments: names, optional image resource ids and a
 * header, plus, in the second factory, per-row metadata and a fallback image. onViewCreated reads
 * these back, fills a RecyclerView through the inner adapter, and hooks up a search field so that
 * each edit filters the rows by case-insensitive substring. A tap sends the header, the name and
 * the name's index to the listener, then closes the dialog. When the header equals searchHint,
 * each row's image is instead loaded with Glide, showing the fallback image tinted black while
 * loading or on failure.
 */
package com.in.okayrecharge.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.in.okayrecharge.R;

import java.util.ArrayList;

public class OperatorListDialog extends DialogFragment {
    /**
     * Set in onAttach and used as Glide's context when row images are loaded.
     */
    private Context context;

    /**
     * Wraps the drawable so the tint goes through the compatibility wrapper on older platform
     * versions too. It then applies the tint list with MULTIPLY, which scales each pixel by the
     * tint color. A null drawable is passed through as null.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.MULTIPLY);
        return wrappedDrawable;
    }

    /**
     * mutate gives this drawable its own state, so tinting it leaves other drawables loaded from
     * the same resource unchanged. getContext must be non-null here, which holds while the
     * fragment is attached.
     */
    private Drawable createTintedDrawable(int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes).mutate();
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public interface OperatorSelectListener {
        void onOperatorSelected(String tag, String selected, int index);
    }
    private OperatorSelectListener listener;

    private String header;
    /**
     * Leaves metas and the fallback image unset, so onViewCreated reads null metas and a fallback
     * of 0.
     */
    public static OperatorListDialog newInstance(String[] names, int[] logos, String header) {
        OperatorListDialog fragment =  new OperatorListDialog();
        Bundle args =  new Bundle();
        args.putStringArray("item_name", names);
        args.putIntArray("item_logo", logos);
        args.putString("header", header);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Per-row metadata aligned with the names by index. The first element of each row forms the
     * image file name when header equals searchHint.
     */
    String[][] metas;
    int defaultLogo;

    /**
     * Compared with header in onBindViewHolder to switch rows from local resources to network
     * images.
     */
    String searchHint = "Search biller";
    public static OperatorListDialog newInstanceWithMetas(String[] names, int[] logos, String header, String[][] metas, int defaultLogo) {
        OperatorListDialog fragment =  new OperatorListDialog();
        Bundle args =  new Bundle();
        args.putStringArray("item_name", names);
        args.putIntArray("item_logo", logos);
        args.putString("header", header);
        // The key is spelled deafultLogo here and in onViewCreated, so both places must change
        // together.
        args.putInt("deafultLogo", defaultLogo);
        // A String[][] is serializable as an array of arrays, and onViewCreated casts it back to
        // String[][].
        args.putSerializable("metas", metas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getDialog() != null) {
            // Sets the style resource used for the window's enter and exit animations.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (OperatorSelectListener) parent;
        } else {
            listener = (OperatorSelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_operator_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Runs in onStart, once the dialog window exists, so that the window fills the screen
            // and is painted white.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState) {
        header = getArguments().getString("header");
        metas = (String[][]) getArguments().getSerializable("metas");
        defaultLogo = getArguments().getInt("deafultLogo");

        ((EditText)view.findViewById(R.id.search)).setHint(header);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter copies the metas field when it is constructed, so metas must be read above
        // before the adapter is created.
        DialogOperatorAdapter adapter = new DialogOperatorAdapter(getArguments().getStringArray("item_name"), getArguments().getIntArray("item_logo"));
        recyclerView.setAdapter(adapter);

        ((EditText)view.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // filter swaps the adapter's arrays, and notifyDataSetChanged then rebinds the
                // visible rows from them. An empty query restores the full list.
                adapter.filter(editable.toString());
                adapter.notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { OperatorListDialog.this.dismiss(); }
        });
    }

    /**
     * names and metas are swapped by filter, while allNames and logos always keep the full arrays
     * from construction. The arrays themselves are never written to, only reassigned.
     */
    private class DialogOperatorAdapter extends RecyclerView.Adapter<OperatorViewHolder> {
        private String[] names;
        private int[] logos;
        private String[][] metas;
        private String[] allNames;

        /**
         * names and allNames start as the same array. metas is copied from the dialog's field at
         * this moment and is not read from it again during binding.
         */
        DialogOperatorAdapter(String[] names, int[] logos) {
            this.names = names;
            this.logos = logos;
            this.metas = OperatorListDialog.this.metas;
            this.allNames = names;
        }

        @Override
        public void onBindViewHolder(OperatorViewHolder holder, final int position) {
            holder.nameView.setText(names[position]);
            if(logos != null){
                // The logo is found by the name's place in allNames, so a filtered row still shows
                // its own logo. For example, with allNames [A, B, C] and a filter leaving [C], row
                // 0 finds C at index 2 and uses logos[2]. Duplicate names all resolve to the first
                // occurrence.
                holder.iconView.setImageResource(logos[java.util.Arrays.asList(allNames).indexOf(names[position])]);
                holder.iconView.setVisibility(View.VISIBLE);
            }
            // When header equals searchHint, the network image replaces any resource logo set
            // above. metas here is the adapter's own array, which filter narrows in step with
            // names, so metas[position] belongs to this row's name.
            if(header.equals(searchHint)){
                Drawable drawable = createTintedDrawable(defaultLogo, Color.BLACK);
                // The first field of the row's metadata goes into the path as the image file name,
                // followed by a .png suffix.
                String billerIconUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id/o/ui%2Fop-icons%2Fbillers%2F"+metas[position][0]+".png?alt=media";
                // Glide shows the tinted fallback while the image loads, and also keeps it if the
                // request fails.
                Glide.with(context).load(billerIconUrl).placeholder(drawable).error(drawable).into(holder.iconView);
                holder.iconView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the row's place in the currently shown list; the listener gets
                    // the name's index in the original names, also when a filter is in effect.
                    listener.onOperatorSelected(header, names[position], java.util.Arrays.asList(allNames).indexOf(names[position]));
                    OperatorListDialog.this.dismiss();
                }
            });
        }

        @Override
        public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OperatorViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        /**
         * Keeps names that contain the query anywhere, comparing lowercase forms in the default
         * locale. For example, "ele" keeps "Electricity" and drops "Water". When the dialog has no
         * metas, filteredMetas stays empty and metas becomes an empty array.
         */
        public void filter(String query) {
            ArrayList<String> filteredList = new ArrayList<>();
            ArrayList<String[]> filteredMetas = new ArrayList<>();
            // An empty query skips the loop and restores the original arrays instead of building
            // copies.
            if (!query.equals("")){
                for (int i = 0; i < allNames.length; i++) {
                    if (allNames[i].toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(allNames[i]);
                        if (OperatorListDialog.this.metas != null) {
                            // metas[i] is taken at the same i as the matching name, so the two
                            // filtered lists stay in the same order.
                            filteredMetas.add(OperatorListDialog.this.metas[i]);
                        }
                    }
                }
                // toArray with a zero-length array allocates a new array of exactly the filtered
                // size.
                names = filteredList.toArray(new String[0]);
                metas = filteredMetas.toArray(new String[0][0]);
            } else {
                names = allNames;
                metas = OperatorListDialog.this.metas;
            }

        }

        @Override
        public int getItemCount() {
            // Counts the names currently shown, so the count shrinks and grows with the filter.
            return names.length;
        }
    }

    private class OperatorViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        ImageView iconView;

        /**
         * Looks up the name and image views once per holder, so binding only sets their content.
         */
        OperatorViewHolder(LayoutInflater inflater , ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_operator_list_dialog_list_dialog_item, parent, false));
            nameView = itemView.findViewById(R.id.tv_operator_name);
            iconView = itemView.findViewById(R.id.iv_recharge_provider_icon);
        }

    }

}
