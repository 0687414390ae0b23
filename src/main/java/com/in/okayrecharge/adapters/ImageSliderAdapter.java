package com.in.okayrecharge.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.DocumentSnapshot;
import com.in.okayrecharge.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;
import java.util.Map;

/**
 * Slides come from the "links" list of the config. The optional "intents" list gives a click
 * action for the slide at the same index.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {
    private Context context;
    private DocumentSnapshot config;
    private List<String> links;
    private int linkCount;
    private List<Map<String, String>> intents=null;

    /**
     * It's a constructor for the ImageSliderAdapter class
     *
     * @param context The context of the application.
     * @param config The document holding the slide links and their click actions.
     */
    public ImageSliderAdapter(Context context, DocumentSnapshot config) {
        this.context = context;
        this.config = config;
        // "links" must be present, or size() on the next line throws NullPointerException.
        this.links = (List<String>) config.get("links");
        // The count is fixed at construction, so later changes to the config are not shown.
        this.linkCount = links.size();
        // When "intents" is absent, intents stays null and no slide gets a click action.
        if(config.get("intents")!=null)
        {
            this.intents = (List<Map<String, String>>) config.get("intents");
        }

    }

    /**
     * This function returns the number of slides.
     *
     * @return The count of the list.
     */
    @Override
    public int getCount() {
        return linkCount;
    }

    /**
     * Loads the slide image from the URL in the links list and, when a click
     * action is configured for this slide, sets the matching click listener.
     *
     * @param viewHolder The holder of the slide to bind.
     * @param position The position of the slide.
     */
    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {
        Glide.with(viewHolder.itemView)
                .load(links.get(position))
                .placeholder(R.drawable.loading_circ)
                .into(viewHolder.imageView);

        // intents is indexed by slide position, so it must have at least as many entries as links.
        // A null entry or an unknown type leaves the slide with no listener.
        if(intents!=null)
        {   if (intents.get(position) != null) {
            String type=intents.get(position).get("type");
                if (type!=null && type.equals("toast")) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, intents.get(position).get("text"), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (type!=null && type.equals("activity")) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = null;
                            String extrasSpec = "";
                            try {
                                // The "class" entry must be a fully qualified activity name. If
                                // that class cannot be found, the click only prints the stack
                                // trace.
                                intent = new Intent(context, Class.forName(intents.get(position).get("class")));
                                // Without "data", the empty string splits into one empty piece,
                                // which is skipped, so no extras are added.
                                extrasSpec = intents.get(position).get("data") != null ? intents.get(position).get("data") : "";

                                // extras are given as "key:value" pairs separated by commas
                                for (String s : extrasSpec.split(",")) {
                                    Log.e("TAG", s);
                                    // For example, "mode:1,ref:ab" adds the extras mode="1" and
                                    // ref="ab", while a piece like "a:b:c" is skipped.
                                    String[] arr = s.split(":");
                                    if (arr.length == 2) {
                                        intent.putExtra(arr[0], arr[1]);
                                    }

                                }
                                context.startActivity(intent);

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
                else if (type!=null && type.equals("gamezop")) {
                    // This type ignores the other fields of its entry, and every slide of this
                    // type opens the same fixed URL.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            androidx.browser.customtabs.CustomTabsIntent.Builder builder= new androidx.browser.customtabs.CustomTabsIntent.Builder();
                            builder.addDefaultShareMenuItem();
                            builder.setToolbarColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                            builder.build().launchUrl(context, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));

                        }
                    });
                }
            }
        }
    }

    /**
     * It's creating a view holder for the item in the list
     *
     * @param parent The parent view that this ViewHolder's view is attached to.
     *
     * @return A SliderViewHolder object.
     */
    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderViewHolder(view);
    }

    /**
     * It's a ViewHolder class that holds the view for the image slider
     */
    class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageView;
        public SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;


        }
    }
}
