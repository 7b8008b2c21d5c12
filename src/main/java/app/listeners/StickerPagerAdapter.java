/*
 * Supplies a fixed set of fifteen swipeable sticker pages to a ViewPager, each page being a
 * horizontally scrolling grid with six rows. The pager calls getCount to learn how many pages
 * exist, instantiateItem to build the page for a position, isViewFromObject to match a child view
 * to the key it was handed, and destroyItem to drop a page. instantiateItem inflates the page
 * layout and sets up its RecyclerView. It then picks a folder of .webp paths by position and hands
 * that list, together with the activity, to a new StickerAdapter. Nothing is cached: a destroyed
 * page is rebuilt from scratch, path list included, the next time it is instantiated.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;

import app.adapters.StickerAdapter;
import utils.ListUtils;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Holds no per-page state; the only field is the activity, and each page view serves both as the
 * child added to the container and as the key returned to the pager.
 */
public final class StickerPagerAdapter extends PagerAdapter {

    /**
     * Set once by the constructor and read on every instantiateItem call. Its base context
     * inflates the page, and its application context feeds both the grid layout manager and each
     * StickerAdapter. The activity itself goes to each StickerAdapter as the third argument. A
     * null value is not rejected here; it would surface as a NullPointerException when the first
     * page is built.
     */
    public final PhotoEditorActivity activity;

    /**
     * Stores the reference only; no view work happens until the pager asks for a page.
     */
    public StickerPagerAdapter(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * The object is whatever instantiateItem returned, and that is always the inflated page view,
     * so the cast holds. Removing it detaches the page's grid and its StickerAdapter from the
     * pager.
     */
    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Must match the switch in instantiateItem, which has cases for positions 0 through 14 only.
     * Raising the count without adding a case yields pages whose grid has no adapter and so shows
     * nothing. Lowering it hides the highest-numbered pages; returning 14, for example, drops the
     * textneon page.
     */
    @Override
    public final int getCount() {
        return 15;
    }

    /**
     * Builds one page in a fixed order: inflate it, configure the grid, attach the list for this
     * position, add the page to the container, then return the page view as its key.
     */
    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated with no parent and attachToRoot false, so the view is not yet in the hierarchy
        // and the root element's layout_ attributes are not turned into layout params. The addView
        // call near the end attaches it. Inflating into container with attachToRoot true would
        // make inflate return the container instead of the page, which would break the key
        // returned below.
        View pagerView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_list, null, false);

        // The layout must contain a RecyclerView with this id; otherwise findViewById returns null
        // and the next line throws.
        final RecyclerView recyclerView = pagerView.findViewById(R.id.recycler_view_sticker);
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip a full layout pass on item updates. Nothing in this method edits a page's list
        // after it is set.
        recyclerView.setHasFixedSize(true);
        // With HORIZONTAL orientation the span count of 6 counts rows, not columns: items fill a
        // column top to bottom, six per column, and further columns extend sideways. If all 46
        // amoji paths reach the list, that gives ceil(46 / 6) = 8 columns, with four items in the
        // last. reverseLayout false keeps item 0 at the start edge.
        recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 6, GridLayoutManager.HORIZONTAL, false));

        // Each position selects one folder under stickers/ and builds its list the same way: five
        // single adds, then runs of four through ListUtils.addAll, then any remainder one at a
        // time. A typo in a path is not checked at this point. There is no default branch, so a
        // position outside 0 to 14 would leave the grid without an adapter.
        switch (position) {
            // Position 0, the amoji folder: the literals cover 01 to 46, the longest run of any
            // page.
            case 0: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/amoji/01.webp");
                list.add("stickers/amoji/02.webp");
                list.add("stickers/amoji/03.webp");
                list.add("stickers/amoji/04.webp");
                list.add("stickers/amoji/05.webp");
                // Each ListUtils.addAll call names four consecutive paths; ten such calls here
                // cover 06 to 45, and 46 follows as a single add.
                ListUtils.addAll(list, "stickers/amoji/06.webp", "stickers/amoji/07.webp", "stickers/amoji/08.webp", "stickers/amoji/09.webp");
                ListUtils.addAll(list, "stickers/amoji/10.webp", "stickers/amoji/11.webp", "stickers/amoji/12.webp", "stickers/amoji/13.webp");
                ListUtils.addAll(list, "stickers/amoji/14.webp", "stickers/amoji/15.webp", "stickers/amoji/16.webp", "stickers/amoji/17.webp");
                ListUtils.addAll(list, "stickers/amoji/18.webp", "stickers/amoji/19.webp", "stickers/amoji/20.webp", "stickers/amoji/21.webp");
                ListUtils.addAll(list, "stickers/amoji/22.webp", "stickers/amoji/23.webp", "stickers/amoji/24.webp", "stickers/amoji/25.webp");
                ListUtils.addAll(list, "stickers/amoji/26.webp", "stickers/amoji/27.webp", "stickers/amoji/28.webp", "stickers/amoji/29.webp");
                ListUtils.addAll(list, "stickers/amoji/30.webp", "stickers/amoji/31.webp", "stickers/amoji/32.webp", "stickers/amoji/33.webp");
                ListUtils.addAll(list, "stickers/amoji/34.webp", "stickers/amoji/35.webp", "stickers/amoji/36.webp", "stickers/amoji/37.webp");
                ListUtils.addAll(list, "stickers/amoji/38.webp", "stickers/amoji/39.webp", "stickers/amoji/40.webp", "stickers/amoji/41.webp");
                ListUtils.addAll(list, "stickers/amoji/42.webp", "stickers/amoji/43.webp", "stickers/amoji/44.webp", "stickers/amoji/45.webp");
                list.add("stickers/amoji/46.webp");
                // The list, the application context and the activity go to a StickerAdapter built
                // for this page alone, so no two pages share a list or an adapter.
                StickerAdapter adapter0 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter0);
                break;
            }
            // Position 1, chicken: paths 01 to 25. That makes four full columns of six plus one
            // item in a fifth column.
            case 1: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/chicken/01.webp");
                list.add("stickers/chicken/02.webp");
                list.add("stickers/chicken/03.webp");
                list.add("stickers/chicken/04.webp");
                list.add("stickers/chicken/05.webp");
                ListUtils.addAll(list, "stickers/chicken/06.webp", "stickers/chicken/07.webp", "stickers/chicken/08.webp", "stickers/chicken/09.webp");
                ListUtils.addAll(list, "stickers/chicken/10.webp", "stickers/chicken/11.webp", "stickers/chicken/12.webp", "stickers/chicken/13.webp");
                ListUtils.addAll(list, "stickers/chicken/14.webp", "stickers/chicken/15.webp", "stickers/chicken/16.webp", "stickers/chicken/17.webp");
                ListUtils.addAll(list, "stickers/chicken/18.webp", "stickers/chicken/19.webp", "stickers/chicken/20.webp", "stickers/chicken/21.webp");
                ListUtils.addAll(list, "stickers/chicken/22.webp", "stickers/chicken/23.webp", "stickers/chicken/24.webp", "stickers/chicken/25.webp");
                StickerAdapter adapter1 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter1);
                break;
            }
            // Position 2, child: 01 to 28. Since 28 = 4 × 6 + 4, this gives five columns, the last
            // holding four items.
            case 2: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/child/01.webp");
                list.add("stickers/child/02.webp");
                list.add("stickers/child/03.webp");
                list.add("stickers/child/04.webp");
                list.add("stickers/child/05.webp");
                ListUtils.addAll(list, "stickers/child/06.webp", "stickers/child/07.webp", "stickers/child/08.webp", "stickers/child/09.webp");
                ListUtils.addAll(list, "stickers/child/10.webp", "stickers/child/11.webp", "stickers/child/12.webp", "stickers/child/13.webp");
                ListUtils.addAll(list, "stickers/child/14.webp", "stickers/child/15.webp", "stickers/child/16.webp", "stickers/child/17.webp");
                ListUtils.addAll(list, "stickers/child/18.webp", "stickers/child/19.webp", "stickers/child/20.webp", "stickers/child/21.webp");
                ListUtils.addAll(list, "stickers/child/22.webp", "stickers/child/23.webp", "stickers/child/24.webp", "stickers/child/25.webp");
                list.add("stickers/child/26.webp");
                list.add("stickers/child/27.webp");
                list.add("stickers/child/28.webp");
                StickerAdapter adapter2 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter2);
                break;
            }
            // Position 3, christmas: 01 to 26, with a single trailing add after the runs of four.
            case 3: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/christmas/01.webp");
                list.add("stickers/christmas/02.webp");
                list.add("stickers/christmas/03.webp");
                list.add("stickers/christmas/04.webp");
                list.add("stickers/christmas/05.webp");
                ListUtils.addAll(list, "stickers/christmas/06.webp", "stickers/christmas/07.webp", "stickers/christmas/08.webp", "stickers/christmas/09.webp");
                ListUtils.addAll(list, "stickers/christmas/10.webp", "stickers/christmas/11.webp", "stickers/christmas/12.webp", "stickers/christmas/13.webp");
                ListUtils.addAll(list, "stickers/christmas/14.webp", "stickers/christmas/15.webp", "stickers/christmas/16.webp", "stickers/christmas/17.webp");
                ListUtils.addAll(list, "stickers/christmas/18.webp", "stickers/christmas/19.webp", "stickers/christmas/20.webp", "stickers/christmas/21.webp");
                ListUtils.addAll(list, "stickers/christmas/22.webp", "stickers/christmas/23.webp", "stickers/christmas/24.webp", "stickers/christmas/25.webp");
                list.add("stickers/christmas/26.webp");
                StickerAdapter adapter3 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter3);
                break;
            }
            // Position 4, cute: 01 to 28, built the same way as the child page, with three
            // trailing single adds.
            case 4: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/cute/01.webp");
                list.add("stickers/cute/02.webp");
                list.add("stickers/cute/03.webp");
                list.add("stickers/cute/04.webp");
                list.add("stickers/cute/05.webp");
                ListUtils.addAll(list, "stickers/cute/06.webp", "stickers/cute/07.webp", "stickers/cute/08.webp", "stickers/cute/09.webp");
                ListUtils.addAll(list, "stickers/cute/10.webp", "stickers/cute/11.webp", "stickers/cute/12.webp", "stickers/cute/13.webp");
                ListUtils.addAll(list, "stickers/cute/14.webp", "stickers/cute/15.webp", "stickers/cute/16.webp", "stickers/cute/17.webp");
                ListUtils.addAll(list, "stickers/cute/18.webp", "stickers/cute/19.webp", "stickers/cute/20.webp", "stickers/cute/21.webp");
                ListUtils.addAll(list, "stickers/cute/22.webp", "stickers/cute/23.webp", "stickers/cute/24.webp", "stickers/cute/25.webp");
                list.add("stickers/cute/26.webp");
                list.add("stickers/cute/27.webp");
                list.add("stickers/cute/28.webp");
                StickerAdapter adapter4 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter4);
                break;
            }
            // Position 5, the emoj folder: 01 to 30, exactly five full columns of six. Position 6
            // reads a different folder, emoji.
            case 5: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/emoj/01.webp");
                list.add("stickers/emoj/02.webp");
                list.add("stickers/emoj/03.webp");
                list.add("stickers/emoj/04.webp");
                list.add("stickers/emoj/05.webp");
                ListUtils.addAll(list, "stickers/emoj/06.webp", "stickers/emoj/07.webp", "stickers/emoj/08.webp", "stickers/emoj/09.webp");
                ListUtils.addAll(list, "stickers/emoj/10.webp", "stickers/emoj/11.webp", "stickers/emoj/12.webp", "stickers/emoj/13.webp");
                ListUtils.addAll(list, "stickers/emoj/14.webp", "stickers/emoj/15.webp", "stickers/emoj/16.webp", "stickers/emoj/17.webp");
                ListUtils.addAll(list, "stickers/emoj/18.webp", "stickers/emoj/19.webp", "stickers/emoj/20.webp", "stickers/emoj/21.webp");
                ListUtils.addAll(list, "stickers/emoj/22.webp", "stickers/emoj/23.webp", "stickers/emoj/24.webp", "stickers/emoj/25.webp");
                ListUtils.addAll(list, "stickers/emoj/26.webp", "stickers/emoj/27.webp", "stickers/emoj/28.webp", "stickers/emoj/29.webp");
                list.add("stickers/emoj/30.webp");
                StickerAdapter adapter5 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter5);
                break;
            }
            // Position 6, emoji: 01 to 20. Only three runs of four are used here, then 18 to 20
            // are added singly.
            case 6: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/emoji/01.webp");
                list.add("stickers/emoji/02.webp");
                list.add("stickers/emoji/03.webp");
                list.add("stickers/emoji/04.webp");
                list.add("stickers/emoji/05.webp");
                ListUtils.addAll(list, "stickers/emoji/06.webp", "stickers/emoji/07.webp", "stickers/emoji/08.webp", "stickers/emoji/09.webp");
                ListUtils.addAll(list, "stickers/emoji/10.webp", "stickers/emoji/11.webp", "stickers/emoji/12.webp", "stickers/emoji/13.webp");
                ListUtils.addAll(list, "stickers/emoji/14.webp", "stickers/emoji/15.webp", "stickers/emoji/16.webp", "stickers/emoji/17.webp");
                list.add("stickers/emoji/18.webp");
                list.add("stickers/emoji/19.webp");
                list.add("stickers/emoji/20.webp");
                StickerAdapter adapter6 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter6);
                break;
            }
            // Position 7, fruit: 01 to 27, with two trailing single adds.
            case 7: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/fruit/01.webp");
                list.add("stickers/fruit/02.webp");
                list.add("stickers/fruit/03.webp");
                list.add("stickers/fruit/04.webp");
                list.add("stickers/fruit/05.webp");
                ListUtils.addAll(list, "stickers/fruit/06.webp", "stickers/fruit/07.webp", "stickers/fruit/08.webp", "stickers/fruit/09.webp");
                ListUtils.addAll(list, "stickers/fruit/10.webp", "stickers/fruit/11.webp", "stickers/fruit/12.webp", "stickers/fruit/13.webp");
                ListUtils.addAll(list, "stickers/fruit/14.webp", "stickers/fruit/15.webp", "stickers/fruit/16.webp", "stickers/fruit/17.webp");
                ListUtils.addAll(list, "stickers/fruit/18.webp", "stickers/fruit/19.webp", "stickers/fruit/20.webp", "stickers/fruit/21.webp");
                ListUtils.addAll(list, "stickers/fruit/22.webp", "stickers/fruit/23.webp", "stickers/fruit/24.webp", "stickers/fruit/25.webp");
                list.add("stickers/fruit/26.webp");
                list.add("stickers/fruit/27.webp");
                StickerAdapter adapter7 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter7);
                break;
            }
            // Position 8, heart: 01 to 24, which fills exactly four columns.
            case 8: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/heart/01.webp");
                list.add("stickers/heart/02.webp");
                list.add("stickers/heart/03.webp");
                list.add("stickers/heart/04.webp");
                list.add("stickers/heart/05.webp");
                ListUtils.addAll(list, "stickers/heart/06.webp", "stickers/heart/07.webp", "stickers/heart/08.webp", "stickers/heart/09.webp");
                ListUtils.addAll(list, "stickers/heart/10.webp", "stickers/heart/11.webp", "stickers/heart/12.webp", "stickers/heart/13.webp");
                ListUtils.addAll(list, "stickers/heart/14.webp", "stickers/heart/15.webp", "stickers/heart/16.webp", "stickers/heart/17.webp");
                ListUtils.addAll(list, "stickers/heart/18.webp", "stickers/heart/19.webp", "stickers/heart/20.webp", "stickers/heart/21.webp");
                list.add("stickers/heart/22.webp");
                list.add("stickers/heart/23.webp");
                list.add("stickers/heart/24.webp");
                StickerAdapter adapter8 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter8);
                break;
            }
            // Position 9, loveday: 01 to 29. The list ends on a run of four, with no single adds
            // afterwards.
            case 9: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/loveday/01.webp");
                list.add("stickers/loveday/02.webp");
                list.add("stickers/loveday/03.webp");
                list.add("stickers/loveday/04.webp");
                list.add("stickers/loveday/05.webp");
                ListUtils.addAll(list, "stickers/loveday/06.webp", "stickers/loveday/07.webp", "stickers/loveday/08.webp", "stickers/loveday/09.webp");
                ListUtils.addAll(list, "stickers/loveday/10.webp", "stickers/loveday/11.webp", "stickers/loveday/12.webp", "stickers/loveday/13.webp");
                ListUtils.addAll(list, "stickers/loveday/14.webp", "stickers/loveday/15.webp", "stickers/loveday/16.webp", "stickers/loveday/17.webp");
                ListUtils.addAll(list, "stickers/loveday/18.webp", "stickers/loveday/19.webp", "stickers/loveday/20.webp", "stickers/loveday/21.webp");
                ListUtils.addAll(list, "stickers/loveday/22.webp", "stickers/loveday/23.webp", "stickers/loveday/24.webp", "stickers/loveday/25.webp");
                ListUtils.addAll(list, "stickers/loveday/26.webp", "stickers/loveday/27.webp", "stickers/loveday/28.webp", "stickers/loveday/29.webp");
                StickerAdapter adapter9 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter9);
                break;
            }
            // Position 10, plant: 01 to 16, the shortest page. Since 16 = 2 × 6 + 4, this gives
            // three columns.
            case 10: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/plant/01.webp");
                list.add("stickers/plant/02.webp");
                list.add("stickers/plant/03.webp");
                list.add("stickers/plant/04.webp");
                list.add("stickers/plant/05.webp");
                ListUtils.addAll(list, "stickers/plant/06.webp", "stickers/plant/07.webp", "stickers/plant/08.webp", "stickers/plant/09.webp");
                ListUtils.addAll(list, "stickers/plant/10.webp", "stickers/plant/11.webp", "stickers/plant/12.webp", "stickers/plant/13.webp");
                list.add("stickers/plant/14.webp");
                list.add("stickers/plant/15.webp");
                list.add("stickers/plant/16.webp");
                StickerAdapter adapter10 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter10);
                break;
            }
            // Position 11 reads a folder that is itself named stickers, so its paths run from
            // stickers/stickers/01.webp to stickers/stickers/32.webp.
            case 11: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/stickers/01.webp");
                list.add("stickers/stickers/02.webp");
                list.add("stickers/stickers/03.webp");
                list.add("stickers/stickers/04.webp");
                list.add("stickers/stickers/05.webp");
                ListUtils.addAll(list, "stickers/stickers/06.webp", "stickers/stickers/07.webp", "stickers/stickers/08.webp", "stickers/stickers/09.webp");
                ListUtils.addAll(list, "stickers/stickers/10.webp", "stickers/stickers/11.webp", "stickers/stickers/12.webp", "stickers/stickers/13.webp");
                ListUtils.addAll(list, "stickers/stickers/14.webp", "stickers/stickers/15.webp", "stickers/stickers/16.webp", "stickers/stickers/17.webp");
                ListUtils.addAll(list, "stickers/stickers/18.webp", "stickers/stickers/19.webp", "stickers/stickers/20.webp", "stickers/stickers/21.webp");
                ListUtils.addAll(list, "stickers/stickers/22.webp", "stickers/stickers/23.webp", "stickers/stickers/24.webp", "stickers/stickers/25.webp");
                ListUtils.addAll(list, "stickers/stickers/26.webp", "stickers/stickers/27.webp", "stickers/stickers/28.webp", "stickers/stickers/29.webp");
                list.add("stickers/stickers/30.webp");
                list.add("stickers/stickers/31.webp");
                list.add("stickers/stickers/32.webp");
                StickerAdapter adapter11 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter11);
                break;
            }
            // Position 12, sweet: 01 to 20, the same shape as the emoji page.
            case 12: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/sweet/01.webp");
                list.add("stickers/sweet/02.webp");
                list.add("stickers/sweet/03.webp");
                list.add("stickers/sweet/04.webp");
                list.add("stickers/sweet/05.webp");
                ListUtils.addAll(list, "stickers/sweet/06.webp", "stickers/sweet/07.webp", "stickers/sweet/08.webp", "stickers/sweet/09.webp");
                ListUtils.addAll(list, "stickers/sweet/10.webp", "stickers/sweet/11.webp", "stickers/sweet/12.webp", "stickers/sweet/13.webp");
                ListUtils.addAll(list, "stickers/sweet/14.webp", "stickers/sweet/15.webp", "stickers/sweet/16.webp", "stickers/sweet/17.webp");
                list.add("stickers/sweet/18.webp");
                list.add("stickers/sweet/19.webp");
                list.add("stickers/sweet/20.webp");
                StickerAdapter adapter12 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter12);
                break;
            }
            // Position 13, textcolor: 01 to 30, ending with one single add.
            case 13: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/textcolor/01.webp");
                list.add("stickers/textcolor/02.webp");
                list.add("stickers/textcolor/03.webp");
                list.add("stickers/textcolor/04.webp");
                list.add("stickers/textcolor/05.webp");
                ListUtils.addAll(list, "stickers/textcolor/06.webp", "stickers/textcolor/07.webp", "stickers/textcolor/08.webp", "stickers/textcolor/09.webp");
                ListUtils.addAll(list, "stickers/textcolor/10.webp", "stickers/textcolor/11.webp", "stickers/textcolor/12.webp", "stickers/textcolor/13.webp");
                ListUtils.addAll(list, "stickers/textcolor/14.webp", "stickers/textcolor/15.webp", "stickers/textcolor/16.webp", "stickers/textcolor/17.webp");
                ListUtils.addAll(list, "stickers/textcolor/18.webp", "stickers/textcolor/19.webp", "stickers/textcolor/20.webp", "stickers/textcolor/21.webp");
                ListUtils.addAll(list, "stickers/textcolor/22.webp", "stickers/textcolor/23.webp", "stickers/textcolor/24.webp", "stickers/textcolor/25.webp");
                ListUtils.addAll(list, "stickers/textcolor/26.webp", "stickers/textcolor/27.webp", "stickers/textcolor/28.webp", "stickers/textcolor/29.webp");
                list.add("stickers/textcolor/30.webp");
                StickerAdapter adapter13 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter13);
                break;
            }
            // Position 14, textneon: 01 to 45, built only from runs of four after the first five.
            // This is the last case and matches getCount's final index, 14.
            case 14: {
                ArrayList<String> list = new ArrayList<>();
                list.add("stickers/textneon/01.webp");
                list.add("stickers/textneon/02.webp");
                list.add("stickers/textneon/03.webp");
                list.add("stickers/textneon/04.webp");
                list.add("stickers/textneon/05.webp");
                ListUtils.addAll(list, "stickers/textneon/06.webp", "stickers/textneon/07.webp", "stickers/textneon/08.webp", "stickers/textneon/09.webp");
                ListUtils.addAll(list, "stickers/textneon/10.webp", "stickers/textneon/11.webp", "stickers/textneon/12.webp", "stickers/textneon/13.webp");
                ListUtils.addAll(list, "stickers/textneon/14.webp", "stickers/textneon/15.webp", "stickers/textneon/16.webp", "stickers/textneon/17.webp");
                ListUtils.addAll(list, "stickers/textneon/18.webp", "stickers/textneon/19.webp", "stickers/textneon/20.webp", "stickers/textneon/21.webp");
                ListUtils.addAll(list, "stickers/textneon/22.webp", "stickers/textneon/23.webp", "stickers/textneon/24.webp", "stickers/textneon/25.webp");
                ListUtils.addAll(list, "stickers/textneon/26.webp", "stickers/textneon/27.webp", "stickers/textneon/28.webp", "stickers/textneon/29.webp");
                ListUtils.addAll(list, "stickers/textneon/30.webp", "stickers/textneon/31.webp", "stickers/textneon/32.webp", "stickers/textneon/33.webp");
                ListUtils.addAll(list, "stickers/textneon/34.webp", "stickers/textneon/35.webp", "stickers/textneon/36.webp", "stickers/textneon/37.webp");
                ListUtils.addAll(list, "stickers/textneon/38.webp", "stickers/textneon/39.webp", "stickers/textneon/40.webp", "stickers/textneon/41.webp");
                ListUtils.addAll(list, "stickers/textneon/42.webp", "stickers/textneon/43.webp", "stickers/textneon/44.webp", "stickers/textneon/45.webp");
                StickerAdapter adapter14 = new StickerAdapter(activity.getApplicationContext(), list, activity);
                recyclerView.setAdapter(adapter14);
                break;
            }
        }

        // The pager expects instantiateItem itself to add the page to the container; returning the
        // view without this call would leave the page unseen. Each call adds one child, which the
        // removeView in destroyItem balances.
        container.addView(pagerView);

        // The view doubles as the page key, and both isViewFromObject and destroyItem depend on
        // that.
        return pagerView;
    }

    /**
     * The pager uses this to find which child view belongs to a key. Since the key is the view
     * itself, and View does not override equals, this is an identity check that matches only the
     * page's own view.
     */
    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
