/*
 * Shows a transaction receipt built from a JSON string passed in the launching Intent under
 * "valueJson", and can print it. onCreate walks the object's keys once and fills two outputs side
 * by side: HTML table fragments in the rows and statementHtml fields, and a list of string pairs
 * shown by the inner ReceiptAdapter in a RecyclerView. The "title" and "statement" keys are pulled
 * out into the title field and statement array, and "status" also picks the header animation. The
 * share button calls printReceipt, which wraps the stored fragments in a page and loads it into an
 * offscreen WebView. When loading ends, printWebView hands that page to the system print service.
 */
package com.in.okayrecharge.activities.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.in.okayrecharge.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class ReceiptActivity extends AppCompatActivity {

    /**
     * Holds the offscreen WebView from printReceipt while its page loads; onPageFinished sets it
     * back to null.
     */
    private WebView webView;
    /**
     * Ledger entries from the "statement" key; each element must be an object with date, txnType,
     * amount and narration fields.
     */
    JSONArray statement;
    /**
     * HTML fragments built in onCreate and spliced into the printed page; statementHtml stays
     * empty when there is no statement, and html keeps the last full page loaded for printing.
     */
    String statementHtml = "", status, html, rows;
    boolean hasStatement = false;
    /**
     * Shown in the title view and printed under the header; stays "Title" when the JSON has no
     * "title" key.
     */
    String title = "Title";
    TextView titleView;

    /**
     * Sends the loaded page to the system print dialog, naming the job after the receipt title,
     * e.g. title "Recharge" gives "Recharge - Okay Recharge". createPrintDocumentAdapter with a
     * job name needs API 21, so older devices get a toast instead.
     */
    private void printWebView(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) this
                    .getSystemService(Context.PRINT_SERVICE);

// Get a print adapter instance
            String jobName = title + " - Okay Recharge";
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);

// Create a print job with name and adapter instance
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        } else {
            Toast.makeText(this, "Print not supported in this device. Take a screenshot instead.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the whole receipt page from title, rows and statementHtml and loads it into a WebView
     * that is never added to the layout. Printing starts from onPageFinished, so the print job
     * sees the page only after it has loaded, logo included.
     */
    private void printReceipt() {
        WebView mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("TAG", "page finished loading " + url);

                printWebView(view);

                // The print adapter already holds the view, so the reference kept by printReceipt
                // is dropped here.
                webView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load any navigation itself rather than handing
                // the URL to another app.
                return false;
            }
        });
        // The title is HTML-escaped here, and rows and statementHtml escape every JSON key and
        // value, so JSON text is printed literally rather than read as markup.
        String dataToLoad = "<!DOCTYPE html>\n" +
                "\n" +
                "<head>\n" +
                "  <style>\n" +
                "    /* .logo {\n" +
                "      max-width: 100%;\n" +
                "      height: auto;\n" +
                "      width: 4rem;\n" +
                "      margin-left: auto;\n" +
                "      margin-right: auto;\n" +
                "    } */\n" +
                "    table {\n" +
                "      margin-left: auto;\n" +
                "      margin-right: auto;\n" +
                "      max-width: 100%;\n" +
                "    }\n" +
                "\n" +
                "    table,\n" +
                "    td,\n" +
                "    th {\n" +
                "      border: 1px solid gray;\n" +
                "      border-collapse: collapse;\n" +
                "    }\n" +
                "\n" +
                "    td,\n" +
                "    th {\n" +
                "      padding: 0px;\n" +
                "    }\n" +
                "\n" +
                "    .td_head {\n" +
                "      padding: 3px;\n" +
                "      font-weight: 700;\n" +
                "      background: #e8e8e8;\n" +
                "    }\n" +
                "\n" +
                "    .td_row_odd {\n" +
                "      padding: 3px;\n" +
                "      background-color: #FFF;\n" +
                "    }\n" +
                "\n" +
                "    .td_row_even {\n" +
                "      padding: 3px;\n" +
                "      background-color: #F6F4F0;\n" +
                "    }\n" +
                "  </style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "  <div class=\"logo\">\n" +
                "    <img src=\"okrc-logo.png\" style=\"display: block;margin: 0 auto;width: 4rem;\"/>\n" +
                "  </div>\n" +
                "  <p style=\"text-align: center;font-weight: 700;font-size: 1rem;\">Okay Recharge</p>\n" +
                "  <p style=\"text-align: center;font-size: 0.8rem;\">" + TextUtils.htmlEncode(title) + "</p>\n" +
                "  <table>\n" +
                "    <tbody>\n" +
                rows + statementHtml +
                "    </tbody>\n" +
                "  </table>\n" +
                "</body>";
        // The asset base URL lets the relative okrc-logo.png image load from the app's assets; the
        // same assignment also stores the page in html.
        mWebView.loadDataWithBaseURL("file:///android_asset/", html = dataToLoad, "text/HTML", "UTF-8", null);
        // Keeps the WebView referenced while it loads in the background, since nothing else holds
        // it until onPageFinished runs.
        webView = mWebView;
    }

    /**
     * Ends the activity; the view argument only matches the click-listener signature.
     */
    private void closeReceipt(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);


        setTitle("Transaction receipt");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        RecyclerView rcview = findViewById(R.id.rcview);
        ArrayList<String[]> arr = new ArrayList<>();
        LottieAnimationView lottv = findViewById(R.id.lottv);
        titleView = findViewById(R.id.title);
        JSONObject obj;
        try {
            // Parse errors, and a missing or wrongly typed field later in this block, all land in
            // the catch below, which shows a toast and returns before the title, animation, list
            // or buttons are set up.
            obj = new JSONObject(getIntent().getStringExtra("valueJson"));
            // Keys are visited in the JSONObject's iteration order, and that order sets the order
            // of table rows and list rows.
            Iterator it = obj.keys();
            StringBuilder builder = new StringBuilder();
            // i counts every key, title and statement included, so shading follows position among
            // all keys. For keys amount, title, status: amount gets i=0 and td_row_even, title
            // takes i=1, status gets i=2 and td_row_even again.
            int i = 0;
            while (it.hasNext()) {
                String key = (String) it.next();

                // status is kept for choosing the animation and shown upper-cased in both the
                // table and the list, e.g. "success" becomes "SUCCESS".
                if (key.equals("status")) {
                    status = obj.getString(key);
                    builder.append("<tr><td class=\"");
                    builder.append("td_head");
                    builder.append("\"><div>");
                    builder.append("Status:");
                    builder.append("</div></td><td class=\"");
                    builder.append((i % 2 == 0 ? "td_row_even" : "td_row_odd"));
                    builder.append("\"><div>");
                    builder.append(TextUtils.htmlEncode(obj.getString(key).toUpperCase()));
                    builder.append("</div></td></tr>");

                    arr.add(new String[]{"Status:", obj.getString(key).toUpperCase()});
                } else if (key.equals("title")) {
                    // The title is left out of the table and the list; it appears as the heading
                    // instead.
                    title = obj.getString(key);
                } else if (key.equals("statement")) {
                    // The array is only stored here and rendered after the loop, so the statement
                    // always comes after the key rows, wherever its key falls.
                    hasStatement = true;
                    statement = obj.getJSONArray(key);
                } else {
                    // Any other key becomes a label/value row; getString turns numbers and
                    // booleans into their text form.
                    builder.append("<tr><td class=\"");
                    builder.append("td_head");
                    builder.append("\"><div>");
                    builder.append(TextUtils.htmlEncode(key));
                    builder.append("</div></td><td class=\"");
                    builder.append((i % 2 == 0 ? "td_row_even" : "td_row_odd"));
                    builder.append("\"><div>");
                    builder.append(TextUtils.htmlEncode(obj.getString(key)));
                    builder.append("</div></td></tr>");
                    arr.add(new String[]{key, obj.getString(key)});
                }
                i++;
            }

            rows = builder.toString();

            // Statement rows go into both outputs: a nested HTML table in statementHtml and packed
            // "++" entries in arr.
            if (hasStatement) {
                JSONObject rowobj;
                StringBuilder msBuilder = new StringBuilder();
                // Opens one full-width row holding a nested four-column table headed Date, Cr/dr,
                // Amount, Narration.
                msBuilder.append("      " +
                        "<tr>\n" +
                        "        <td colspan=\"2\">\n" +
                        "          <div class=\"td_head\">Statement - </div>\n" +
                        "          <table style=\"width:100%\">\n" +
                        "            <tbody>\n" +
                        "              <tr>\n" +
                        "                <td>\n" +
                        "                  <div class=\"td_head\">Date</div>\n" +
                        "                </td>\n" +
                        "                <td>\n" +
                        "                  <div class=\"td_head\">Cr/dr</div>\n" +
                        "                </td>\n" +
                        "                <td>\n" +
                        "                  <div class=\"td_head\">Amount</div>\n" +
                        "                </td>\n" +
                        "                <td>\n" +
                        "                  <div class=\"td_head\">Narration</div>\n" +
                        "                </td>\n" +
                        "              </tr>");
                // An ordinary key/value row that serves as the statement heading in the list.
                arr.add(new String[]{"Statement - ", ""});
                // The "++" marker makes the adapter use the four-column statement layout; this
                // first entry carries the column labels, packed with the same ">&<" separator as
                // the data entries.
                arr.add(new String[]{"++", "Date>&<Narration>&<Amount>&<Cr/Dr"});

                for (int i2 = 0; i2 < statement.length(); i2++) {
                    // Even indexes get td_row_even and odd ones td_row_odd; the class goes on the
                    // inner div while every cell keeps td_row_even.
                    String rowClass = "td_row_even";
                    if (i2 % 2 == 0) {
                        rowClass = "td_row_even";
                    } else {
                        rowClass = "td_row_odd";
                    }
                    // getJSONObject and each getString throw JSONException when an entry is not an
                    // object or lacks one of the four fields, which abandons the whole receipt
                    // through the catch.
                    rowobj = statement.getJSONObject(i2);
                    msBuilder.append("<tr><td class=\"");
                    msBuilder.append("td_row_even");
                    msBuilder.append("\"><div class=\"");
                    msBuilder.append(rowClass);
                    msBuilder.append("\">");
                    msBuilder.append(TextUtils.htmlEncode(rowobj.getString("date")));
                    msBuilder.append("</div></td><td class=\"");
                    msBuilder.append("td_row_even");
                    msBuilder.append("\"><div class=\"");
                    msBuilder.append(rowClass);
                    msBuilder.append("\">");
                    msBuilder.append(TextUtils.htmlEncode(rowobj.getString("txnType")));
                    msBuilder.append("</div></td><td class=\"");
                    msBuilder.append("td_row_even");
                    msBuilder.append("\"><div class=\"");
                    msBuilder.append(rowClass);
                    msBuilder.append("\">");
                    msBuilder.append(TextUtils.htmlEncode(rowobj.getString("amount")));
                    msBuilder.append("</div></td><td class=\"");
                    msBuilder.append("td_row_even");
                    msBuilder.append("\"><div class=\"");
                    msBuilder.append(rowClass);
                    msBuilder.append("\">");
                    msBuilder.append(TextUtils.htmlEncode(rowobj.getString("narration")));
                    msBuilder.append("</div></td></tr>");
                    // The list packs values as date, narration, amount, txnType; e.g. date D,
                    // narration N, amount 10, txnType DR give "D>&<N>&<10>&<DR", which the adapter
                    // splits back into four columns.
                    arr.add(new String[]{"++", rowobj.getString("date") + ">&<" +
                            rowobj.getString("narration") + ">&<" +
                            rowobj.getString("amount") + ">&<" +
                            rowobj.getString("txnType")});
                }
                // Closes the nested table and the outer row opened above.
                msBuilder.append(
                        "</tbody>\n" +
                                "          </table>\n" +
                                "        </td>\n" +
                                "      </tr>");
                statementHtml = msBuilder.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid values", Toast.LENGTH_SHORT).show();
            return;
        }

        titleView.setText(title);
        // Picks the header animation from status: "success" gets check_stars, "failed" gets
        // cross_red, and any other value gets check_yellow.
        if (status.equals("success")) {
            lottv.setAnimation(R.raw.check_stars);
        } else if (status.equals("failed")) {
            lottv.setAnimation(R.raw.cross_red);
        } else {
            lottv.setAnimation(R.raw.check_yellow);
        }
        rcview.addItemDecoration(new DividerItemDecoration(rcview.getContext(),
                DividerItemDecoration.VERTICAL));
        // set layout manager
        rcview.setLayoutManager(new LinearLayoutManager(this));
        // set adapter
        rcview.setAdapter(new ReceiptAdapter(this, arr));
        // Starts the slide_down animation on the list once its adapter is set.
        rcview.startAnimation(animation);

        // The share button prints rather than shares, going through printReceipt and printWebView.
        findViewById(R.id.sharebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printReceipt();
            }
        });
        findViewById(R.id.donebtn).setOnClickListener(v -> closeReceipt(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the pairs collected in onCreate. Items whose first element is "++" use the four-column
     * statement layout, and all others use a key/value row. The list is held by reference, not
     * copied.
     */
    public class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and tested in onCreateViewHolder and
         * onBindViewHolder.
         */
        int TYPE_STATEMENT = 0;
        int TYPE_ROW = 1;
        private LayoutInflater inflater;
        private List<String[]> items;

        // data is passed into the constructor
        ReceiptAdapter(Context context, List<String[]> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        // inflates the row layout from xml when needed
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_ROW gets the statement layout.
            if (viewType == TYPE_ROW) {
                View view = inflater.inflate(R.layout.row_receipt, parent, false);
                return new RowViewHolder(view);
            }

            View view = inflater.inflate(R.layout.row_receipt_ms, parent, false);
            return new StatementViewHolder(view);
        }

        // binds the data to the TextView in each row
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's type comes from getItemViewType, so the cast below matches the holder
            // made in onCreateViewHolder.
            if (holder.getItemViewType() == TYPE_ROW) {
                RowViewHolder rvholder = (RowViewHolder) holder;
                String key = items.get(position)[0];
                String val = items.get(position)[1];
                rvholder.keyView.setText(key);
                rvholder.valueView.setText(val);
            } else {
                StatementViewHolder svholder = (StatementViewHolder) holder;
                // Reads the first four ">&<"-separated parts into col1 to col4, in the order
                // packed by onCreate.
                String vals[] = items.get(position)[1].split(">&<");
                svholder.col1.setText(vals[0]);
                svholder.col2.setText(vals[1]);
                svholder.col3.setText(vals[2]);
                svholder.col4.setText(vals[3]);
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Only the first element is tested, so any item whose key is exactly "++" is shown as
            // a statement row.
            if (items.get(position)[0].equals("++")) {
                return TYPE_STATEMENT;
            }
            return TYPE_ROW;
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the four column views of the statement layout, looked up once per inflated row.
         */
        public class StatementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView col1, col2, col3, col4;

            StatementViewHolder(View itemView) {
                super(itemView);

                col1 = itemView.findViewById(R.id.key1);
                col2 = itemView.findViewById(R.id.key2);
                col3 = itemView.findViewById(R.id.key3);
                col4 = itemView.findViewById(R.id.key4);
            }

            @Override
            public void onClick(View view) {

            }
        }

        // stores and recycles views as they are scrolled off screen
        public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView keyView, valueView;

            /**
             * Holds the label and value views of a key/value row, looked up once per inflated row.
             */
            RowViewHolder(View itemView) {
                super(itemView);

                keyView = itemView.findViewById(R.id.key);
                valueView = itemView.findViewById(R.id.val);
            }

            @Override
            public void onClick(View view) {

            }
        }

    }
}
