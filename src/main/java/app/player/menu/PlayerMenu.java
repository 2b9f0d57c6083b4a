/*
 * Builds and drives a two-column popup settings menu for the player: a category list whose
 * selection decides the contents of an item list, plus an about panel with a QR code and a
 * full-screen detail panel. The constructor inflates and sizes every view, encodes the QR bitmap
 * with ZXing and wires the listeners. show() must run before any dismissal, since it creates
 * menuWindow. Key, click and touch input updates the static focusColumn, categoryIndex and
 * itemIndex, then calls refreshEpisodes or handleOption. handleOption maps the current category
 * type to an action on MySettings or on the PlayerActivity behind actionListener, and each
 * interaction restarts a ten-second auto-dismiss timer.
 */
package app.player.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.player.PlayerApp;
import app.player.data.LiveData;
import app.player.util.AppInfo;
import app.player.util.SharedState;

import com.player.activity.PlayerActivity;
import com.player.views.RVListView;
import com.yinhe.live.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import n.NPStringFog;

import setting.MySettings;

/**
 * Part of the state lives in static fields, so all instances share the focus column, both
 * selection indices and the two URL lists, and a new instance overwrites the lists.
 */
public class PlayerMenu {

    // 1: category list has focus, 0: item list has focus
    public static int focusColumn = 1;
    /**
     * Position of the highlighted entry within the current category's items; reset to 0 when a
     * left press moves focus into the item list, and stored directly as the setting value by
     * several actions in handleOption.
     */
    public static int itemIndex;
    /**
     * Position of the selected category; it indexes categories and decides which items
     * refreshEpisodes loads.
     */
    public static int categoryIndex;
    /**
     * Holds three entries that action 8 picks by itemIndex, so that category must list its items
     * in matching order.
     */
    public static ArrayList<String> urlList;
    /**
     * Holds three entries that action 11 picks by itemIndex.
     */
    public static ArrayList<String> backupUrlList;
    /**
     * Replaced on every refreshEpisodes call and null until the first one, so the key handlers
     * that notify it rely on show having run.
     */
    public ItemAdapter itemAdapter;
    /**
     * Created lazily by show and then reused; the auto-dismiss runnable, the about button and
     * several actions dismiss it, so it must exist before any of them runs.
     */
    public PopupWindow menuWindow;
    /**
     * handleOption casts any non-null value to PlayerActivity.MenuCallback to reach its activity,
     * so other implementations would fail the cast.
     */
    public PlayerActionListener actionListener;
    /**
     * Created by the first scheduleAutoDismiss and kept, so that later calls can cancel the
     * pending post before reposting it.
     */
    public Runnable dismissRunnable;
    /**
     * Rebuilt each time the about panel opens; the QR panel's button dismisses the most recent
     * one.
     */
    public PopupWindow aboutWindow;
    /**
     * When true, show and resetSelection start with focus on the category column (1); otherwise
     * focusColumn starts at -1, which the key handler treats like the item column.
     */
    public boolean theme = true;
    /**
     * Bound to the looper of the thread that builds the menu, so the delayed dismiss runs on that
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * True when the current choice came from an item click and false when it came from the Enter
     * or center key; one action in case 9 runs only after a click.
     */
    public boolean selectedByClick = false;
    public Context context;
    public LiveData liveData;
    public View rootView;
    public View menuView;
    public RVListView itemListView;
    public RVListView categoryListView;
    public View detailView;
    public View qrCodeView;
    public TextView textView;
    public ImageView imageView;
    public Button button;
    public TextView detailTextView;
    /**
     * Parsed from the config's menuItems here, and parsed again on every refreshEpisodes call.
     */
    public CategoryList categories;
    public CategoryAdapter categoryAdapter;

    /**
     * Inflates every panel up front so that show and handleOption only attach them to popup
     * windows. All sizes come from ScreenMetrics, so it must be filled before construction, and
     * PlayerApp.instance must be set for the version text.
     */
    public PlayerMenu(Context context, LiveData liveData) {
        this.context = context;
        this.liveData = liveData;
        LayoutInflater inflater = LayoutInflater.from(context);

        this.rootView = inflater.inflate(R.layout.layout001d, null);
        this.menuView = inflater.inflate(R.layout.layout0036, null);
        this.itemListView = this.menuView.findViewById(R.id.id00cc);
        this.categoryListView = this.menuView.findViewById(R.id.id00cd);

        // A throwaway TextView at the menu text size measures a fixed string, and that pixel width
        // is given to both lists so the columns scale with the text size.
        TextView textView = new TextView(this.context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.textSize);
        int width = (int) textView.getPaint().measureText(NPStringFog.decode(new byte[]{}, "", -1.84171E08F));
        ViewGroup.LayoutParams categoryParams = this.categoryListView.getLayoutParams();
        categoryParams.width = width;
        this.categoryListView.setLayoutParams(categoryParams);
        ViewGroup.LayoutParams itemParams = this.itemListView.getLayoutParams();
        itemParams.width = width;
        this.itemListView.setLayoutParams(itemParams);
        this.detailView = inflater.inflate(R.layout.layout0038, null);
        this.qrCodeView = inflater.inflate(R.layout.layout0040, null);
        this.textView = this.qrCodeView.findViewById(R.id.id0167);
        this.imageView = this.qrCodeView.findViewById(R.id.id0168);
        this.button = this.qrCodeView.findViewById(R.id.id0169);
        // The about text joins decoded pieces, the app label and a fixed number.
        this.textView.setText(NPStringFog.decode(new byte[]{}, "", 1.5859027E08F) + AppInfo.getLabel()
                + NPStringFog.decode(new byte[]{}, "", false, false) + 2020);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.textSize);
        // The button is one fifth of the screen width, e.g. 384 px on a 1920 px wide screen. Its
        // text is 1.2 times the menu size in integer math, e.g. 20 becomes 24 px.
        ViewGroup.LayoutParams buttonParams = this.button.getLayoutParams();
        buttonParams.width = ScreenMetrics.screenSize.x / 5;
        buttonParams.height = ScreenMetrics.buttonHeight;
        this.button.setLayoutParams(buttonParams);
        this.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.textSize * 12 / 10);
        // The QR content wraps the app label, and the code's side is two fifths of the screen
        // height, e.g. 432 px on a 1080 px tall screen.
        String content = NPStringFog.decode(new byte[]{}, "", -4828) + AppInfo.getLabel()
                + NPStringFog.decode(new byte[]{}, "", -1.745017799E09);
        int size = (ScreenMetrics.screenSize.y * 2) / 5;
        Bitmap qrBitmap = null;
        // Empty content skips encoding and leaves qrBitmap null, as a WriterException does; the
        // image view then receives a drawable without a bitmap.
        if (!TextUtils.isEmpty(content) && size >= 0) {
            try {
                // Each ZXing hint is added only when its guard text is non-empty; a hint left out
                // falls back to the ZXing default.
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                if (!TextUtils.isEmpty(NPStringFog.decode(new byte[]{}, "", 1872119073L))) {
                    hints.put(EncodeHintType.CHARACTER_SET, NPStringFog.decode(new byte[]{}, "", -1.438775237E09));
                }
                if (!TextUtils.isEmpty(NPStringFog.decode(new byte[]{}, "", false))) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, NPStringFog.decode(new byte[]{}, "", 1.279570933E09));
                }
                if (!TextUtils.isEmpty(NPStringFog.decode(new byte[]{}, "", true))) {
                    hints.put(EncodeHintType.MARGIN, NPStringFog.decode(new byte[]{}, "", -7.04460439E08));
                }
                // ZXing lays the code out to fill the requested size by size matrix.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                // Copies the matrix into a row-major color array, so the pixel at row r and column
                // c sits at r*size+c. For example, row 2, column 5 of a 432 px code is index 869.
                // matrix.get takes the column (x) first.
                int[] pixels = new int[size * size];
                for (int row = 0; row < size; row++) {
                    for (int col = 0; col < size; col++) {
                        if (matrix.get(col, row)) {
                            pixels[(row * size) + col] = Color.BLACK;
                        } else {
                            pixels[(row * size) + col] = Color.WHITE;
                        }
                    }
                }
                // ARGB_8888 matches the packed int colors written above, and setPixels uses size
                // as the stride because the rows are contiguous.
                qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        this.imageView.setImageDrawable(new BitmapDrawable(this.context.getResources(), qrBitmap));
        // The image view is given the same side as the bitmap, so the code is shown at its encoded
        // size.
        ViewGroup.LayoutParams imageParams = this.imageView.getLayoutParams();
        imageParams.height = (ScreenMetrics.screenSize.y * 2) / 5;
        imageParams.width = imageParams.height;
        this.imageView.setLayoutParams(imageParams);
        // Swaps the about panel for the full-screen detail panel on a 75 percent black background
        // (alpha 191 of 255) and also closes the menu. Both aboutWindow and menuWindow exist here,
        // because this button sits in the about panel that handleOption opens from the menu.
        this.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlayerMenu.this.aboutWindow.dismiss();
                PopupWindow window = new PopupWindow(PlayerMenu.this.detailView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.argb(191, 0, 0, 0)));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                window.showAtLocation(PlayerMenu.this.rootView, Gravity.START, 0, 0);
                PlayerMenu.this.menuWindow.dismiss();
            }
        });
        // The detail text adds the app version from PlayerApp to the label and the fixed number.
        this.detailTextView = this.detailView.findViewById(R.id.id013f);
        this.detailTextView.setText(NPStringFog.decode(new byte[]{}, "", -1.1978237E09F) + AppInfo.getLabel()
                + NPStringFog.decode(new byte[]{}, "", false) + 2020
                + NPStringFog.decode(new byte[]{}, "", true) + PlayerApp.instance.getVersionName()
                + NPStringFog.decode(new byte[]{}, "", 1.1640101E09F));
        this.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.textSize);
        // A category click sets the index, rebuilds the item list, redraws all categories and
        // restarts the timer; it does not change focusColumn.
        this.categories = CategoryList.parse(liveData.getConfig().menuItems);
        this.categoryAdapter = new CategoryAdapter(this.context, this.categories);
        this.categoryListView.setAdapter(this.categoryAdapter);
        this.categoryAdapter.listener = i -> {
            PlayerMenu.categoryIndex = i;
            refreshEpisodes();
            categoryAdapter.notifyDataSetChanged();
            scheduleAutoDismiss();
        };
        // Up and down move the selection within the focused column, left and right switch columns,
        // and center or Enter runs handleOption from the item column. Every key-down, handled or
        // not, restarts the timer, and returning false lets the event continue to other handlers.
        this.menuView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Both 0 and -1 count as the item column, and the first vertical key
                            // normalizes -1 to 0. The old and new rows are both notified, so the
                            // highlight moves without rebinding the whole list.
                            if (focusColumn <= 0) {
                                focusColumn = 0;
                                if (itemIndex > 0) {
                                    itemIndex--;
                                    PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex + 1);
                                    PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex);
                                    PlayerMenu.this.itemListView.smoothScrollToPosition(itemIndex);
                                }
                            } else if (focusColumn == 1 && categoryIndex > 0) {
                                categoryIndex--;
                                PlayerMenu.this.refreshEpisodes();
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex + 1);
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (focusColumn <= 0) {
                                focusColumn = 0;
                                // Stops at the last item, e.g. with four items itemIndex does not
                                // pass 3.
                                if (itemIndex < PlayerMenu.this.categories.get(categoryIndex).items.size() - 1) {
                                    itemIndex++;
                                    PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex - 1);
                                    PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex);
                                    PlayerMenu.this.itemListView.smoothScrollToPosition(itemIndex);
                                }
                            } else if (focusColumn == 1 && categoryIndex < PlayerMenu.this.categories.size() - 1) {
                                categoryIndex++;
                                PlayerMenu.this.refreshEpisodes();
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex - 1);
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Moves focus from the categories to the items and starts at the first
                            // item, redrawing both affected rows.
                            if (focusColumn == 1 && categoryIndex < PlayerMenu.this.categories.size()) {
                                focusColumn--;
                                itemIndex = 0;
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex);
                                PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // From 0 this returns focus to the category column; from -1 it only
                            // reaches 0, so a second right press is needed.
                            if (focusColumn <= 0) {
                                focusColumn++;
                                PlayerMenu.this.categoryAdapter.notifyItemChanged(categoryIndex);
                                PlayerMenu.this.itemAdapter.notifyItemChanged(itemIndex);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // Acts only when focusColumn is exactly 0, so at -1 the key does
                            // nothing until a vertical or right press sets 0.
                            if (focusColumn == 0) {
                                PlayerMenu.this.selectedByClick = false;
                                PlayerMenu.this.handleOption();
                            }
                            break;
                    }
                    PlayerMenu.this.scheduleAutoDismiss();
                }
                return false;
            }
        });
        // Touches on the item list go to ItemListListener, which receives this menu.
        this.itemListView.setOnTouchListener(new ItemListListener(this));
        // The two URL lists are static and are refilled with three decoded entries each time a
        // menu is constructed.
        urlList = new ArrayList<>();
        urlList.add(NPStringFog.decode(new byte[]{}, "", false));
        urlList.add(NPStringFog.decode(new byte[]{}, "", 2.068448893E09));
        urlList.add(NPStringFog.decode(new byte[]{}, "", 4142));
        backupUrlList = new ArrayList<>();
        backupUrlList.add(NPStringFog.decode(new byte[]{}, "", false, true));
        backupUrlList.add(NPStringFog.decode(new byte[]{}, "", true));
        backupUrlList.add(NPStringFog.decode(new byte[]{}, "", 1.593922274E09));
    }

    /**
     * Cancels any pending dismiss and posts a fresh one 10 000 ms ahead, so the menu closes ten
     * seconds after the last interaction. The first call only creates the runnable, since nothing
     * is pending yet, and menuWindow must exist when it fires.
     */
    public final void scheduleAutoDismiss() {
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                public void run() {
                    PlayerMenu.this.menuWindow.dismiss();
                }
            };
        } else {
            handler.removeCallbacks(dismissRunnable);
        }
        handler.postDelayed(dismissRunnable, 10000L);
    }

    /**
     * Parses the category list from the config again, then gives the item list a new adapter for
     * the category at categoryIndex and rewires its click listener. A failure, such as an index
     * outside the parsed list, is printed and leaves the previous adapter in place.
     */
    public void refreshEpisodes() {
        try {
            this.categories = CategoryList.parse(this.liveData.getConfig().menuItems);
            this.itemAdapter = new ItemAdapter(this.context, this.categories.get(categoryIndex));
            this.itemListView.setAdapter(this.itemAdapter);
            // An item click marks the selection as a click before handleOption runs, so click-only
            // actions can tell it apart from the Enter key.
            this.itemAdapter.listener = i -> {
                PlayerMenu.itemIndex = i;
                selectedByClick = true;
                handleOption();
                scheduleAutoDismiss();
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending auto-dismiss and returns to the first category with the same theme rule
     * as show; itemIndex is left unchanged.
     */
    public void resetSelection() {
        handler.removeCallbacks(dismissRunnable);
        focusColumn = this.theme ? 1 : -1;
        categoryIndex = 0;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the action for the highlighted item: the category type selects an action number, and
     * that number picks which setting to store or which activity call to make. itemIndex must be a
     * valid position in the current category, or the first lookup throws.
     */
    public final void handleOption() {
        String option = categories.get(categoryIndex).items.get(itemIndex);
        String type = categories.get(categoryIndex).type;
        // Map the category type to the action to run.
        int action;
        // The hash code only narrows the candidates and equals confirms the match, so a type that
        // merely shares a hash yields -1. A type that matches nothing only redraws the items.
        switch (type.hashCode()) {
            case 67316076:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", true, true)) ? 11 : -1;
                break;
            case 635630334:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", 1.835912992E09)) ? 10 : -1;
                break;
            case 660855327:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", -1.278912044E09)) ? 4 : -1;
                break;
            case 781717710:
                action = type.equals("") ? 7 : -1;
                break;
            case 810714924:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", -7748)) ? 9 : -1;
                break;
            case 928183580:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", 397774664L)) ? 6 : -1;
                break;
            case 932176382:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", 1.877133988E09)) ? 1 : -1;
                break;
            case 1002688128:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", 1.782960866E09)) ? 8 : -1;
                break;
            case 1002714896:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", -796707667L)) ? 0 : -1;
                break;
            case 1081946996:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", -3.769063E06)) ? 2 : -1;
                break;
            case 1105199167:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", true)) ? 5 : -1;
                break;
            case 1200063975:
                action = type.equals(NPStringFog.decode(new byte[]{}, "", true, true)) ? 3 : -1;
                break;
            default:
                action = -1;
                break;
        }
        String message;
        // Actions that store itemIndex make the order of items in the config define what each
        // stored value means.
        switch (action) {
            case 0:
                // Action 0 records the chosen source index and lets the activity switch to it.
                if (actionListener != null) {
                    LiveData.sourceIndex = itemIndex;
                    PlayerActivity.applySourceIndex(((PlayerActivity.MenuCallback) actionListener).activity);
                }
                break;
            case 1:
                // Action 1 saves the scale and applies the same value to both video views.
                MySettings.get().saveScreenScale(itemIndex);
                if (actionListener != null) {
                    int scale = itemIndex;
                    PlayerActivity activity = ((PlayerActivity.MenuCallback) actionListener).activity;
                    activity.mainVideoView.setScreenScale(scale);
                    activity.secondVideoView.setScreenScale(scale);
                }
                break;
            case 2:
                // Action 2 saves the codec choice, flags the main view as changed and restarts
                // playback so the new codec is used.
                MySettings.get().saveMediaCodec(itemIndex);
                if (actionListener != null) {
                    PlayerActivity activity = ((PlayerActivity.MenuCallback) actionListener).activity;
                    activity.mainVideoView.codecChanged = true;
                    activity.restartPlayer();
                }
                break;
            case 3: {
                // Action 3 toggles the hidden flag for the category named by the item text,
                // reports the new state, and rebuilds the channel data from the activity's source
                // so the change takes effect.
                MySettings.get().toggleHideCategory(option);
                StringBuilder sb = new StringBuilder();
                sb.append(option);
                if (MySettings.get().isCategoryHide(option)) {
                    sb.append(NPStringFog.decode(new byte[]{}, "", -1.0467169E09F));
                } else {
                    sb.append(NPStringFog.decode(new byte[]{}, "", false));
                }
                PlayerApp.instance.showToast(sb.toString());
                if (actionListener != null) {
                    PlayerActivity activity = ((PlayerActivity.MenuCallback) actionListener).activity;
                    PlayerActivity.liveData = new LiveData(activity.channelSource);
                    activity.reloadChannels();
                }
                break;
            }
            case 4:
                // Actions 4 and 5 store the item position, while action 6 stores the item text
                // itself.
                MySettings.get().saveChannelListStyle(itemIndex);
                break;
            case 5:
                MySettings.get().saveTimeOut(itemIndex);
                break;
            case 6:
                MySettings.get().saveProvince(option);
                break;
            case 7:
                // Action 7 maps the item position to the activity: positions 0 to 4 each call a
                // tool, and position 5 opens the about panel. Nothing runs without a listener.
                if (actionListener != null) {
                    int index = itemIndex;
                    PlayerActivity activity = ((PlayerActivity.MenuCallback) actionListener).activity;
                    if (index == 0) {
                        PlayerActivity.performFirstTool(activity);
                        break;
                    }
                    if (index == 1) {
                        PlayerActivity.performSecondTool(activity);
                        break;
                    }
                    if (index == 2) {
                        PlayerActivity.performThirdTool(activity);
                        break;
                    }
                    if (index == 3) {
                        PlayerActivity.performFourthTool(activity);
                        break;
                    }
                    if (index == 4) {
                        PlayerActivity.performFifthTool(activity);
                        break;
                    }
                    if (index != 5) {
                        throw null;
                    }
                    // The about panel is half the screen width and centred on a nearly transparent
                    // background. The menu closes, and the button takes focus so that D-pad input
                    // reaches it.
                    aboutWindow = new PopupWindow(qrCodeView, ScreenMetrics.screenSize.x / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    aboutWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(3, 0, 0, 0)));
                    aboutWindow.setFocusable(true);
                    aboutWindow.setOutsideTouchable(true);
                    aboutWindow.update();
                    aboutWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    menuWindow.dismiss();
                    this.button.requestFocus();
                }
                break;
            case 8:
                // Action 8 picks the URL by position but uses the item text to decide which
                // setting receives it; text that matches neither check changes nothing.
                if (option.contains(NPStringFog.decode(new byte[]{}, "", 1.4845213E09F))) {
                    MySettings.get().saveAlternateUrl(urlList.get(itemIndex));
                    message = NPStringFog.decode(new byte[]{}, "", false);
                    PlayerApp.instance.showToast(message);
                } else if (option.contains(NPStringFog.decode(new byte[]{}, "", true, true))) {
                    MySettings.get().saveChannelUrl(urlList.get(itemIndex));
                    message = NPStringFog.decode(new byte[]{}, "", false);
                    PlayerApp.instance.showToast(message);
                }
                break;
            case 9:
                // Action 9 matches the exact item text. Most branches flip a flag and toast its
                // new value, which is read back after the toggle.
                if (option.equals(NPStringFog.decode(new byte[]{}, "", -1.35690902E08))) {
                    MySettings.get().toggleShowTime();
                    message = MySettings.get().isShowTime()
                            ? NPStringFog.decode(new byte[]{}, "", 2.125115384E09)
                            : NPStringFog.decode(new byte[]{}, "", 857287670L);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", true))) {
                    MySettings.get().toggleShowNetSpeed();
                    message = MySettings.get().isShowNetSpeed()
                            ? NPStringFog.decode(new byte[]{}, "", 2.18553888E08)
                            : NPStringFog.decode(new byte[]{}, "", -2.1005784E09F);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1.1393123E09F))) {
                    MySettings.get().toggleEyeProtectMode();
                    message = MySettings.get().isEyeProtectMode()
                            ? NPStringFog.decode(new byte[]{}, "", 4.4739568E08F)
                            : NPStringFog.decode(new byte[]{}, "", 1.4589549E09F);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 462173201L))) {
                    MySettings.get().toggleHideChannelNum();
                    message = MySettings.get().isChannelNumHide()
                            ? NPStringFog.decode(new byte[]{}, "", 903123551L)
                            : NPStringFog.decode(new byte[]{}, "", 1.4441217E09F);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 1.6698762E09F))) {
                    MySettings.get().toggleEpg();
                    message = MySettings.get().isEpg()
                            ? NPStringFog.decode(new byte[]{}, "", 1735410266L)
                            : NPStringFog.decode(new byte[]{}, "", false, false);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1.864104521E09))) {
                    MySettings.get().toggleShiJiListStyle();
                    message = MySettings.get().isShiJiListStyle()
                            ? NPStringFog.decode(new byte[]{}, "", -1536)
                            : NPStringFog.decode(new byte[]{}, "", false, true);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -5.0595494E08))) {
                    MySettings.get().toggleShowEpgList();
                    message = MySettings.get().isShowEpgList()
                            ? NPStringFog.decode(new byte[]{}, "", true)
                            : NPStringFog.decode(new byte[]{}, "", -981515482L);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 1826976191L))) {
                    MySettings.get().toggleShowbackStyle();
                    message = MySettings.get().isShowback()
                            ? NPStringFog.decode(new byte[]{}, "", -1.673755857E09)
                            : NPStringFog.decode(new byte[]{}, "", -2.5155637E08F);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1.645223205E09))) {
                    // Shows an image file from the app's files directory in a 191 px square popup,
                    // falling back to the detail panel when no drawable can be created from the
                    // file.
                    Drawable image = Drawable.createFromPath(this.context.getFilesDir()
                            + NPStringFog.decode(new byte[]{}, "", true, false));
                    View content = detailView;
                    if (image != null) {
                        ImageView imageView = new ImageView(this.context);
                        imageView.setImageDrawable(image);
                        content = imageView;
                    }
                    PopupWindow window = new PopupWindow(content, 191, 191);
                    window.setBackgroundDrawable(new ColorDrawable(Color.argb(3, 0, 0, 0)));
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.update();
                    window.showAtLocation(rootView, Gravity.START, 0, 0);
                    menuWindow.dismiss();
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 1.289626374E09))) {
                    // Runs only after a click, so moving the highlight onto this item with keys
                    // and pressing Enter does not trigger it.
                    if (this.selectedByClick) {
                        PlayerActivity.onItemClicked(((PlayerActivity.MenuCallback) actionListener).activity);
                    }
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 8.058176E08F))) {
                    // Opens the same about panel as position 5 of action 7.
                    aboutWindow = new PopupWindow(qrCodeView, ScreenMetrics.screenSize.x / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    aboutWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(3, 0, 0, 0)));
                    aboutWindow.setFocusable(true);
                    aboutWindow.setOutsideTouchable(true);
                    aboutWindow.update();
                    aboutWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    menuWindow.dismiss();
                    this.button.requestFocus();
                }
                break;
            case 10:
                // Action 10 also matches the exact item text; the P2P and web options call into
                // the activity only when the toggle leaves them enabled.
                if (option.equals(NPStringFog.decode(new byte[]{}, "", 2.1212378E09F))) {
                    MySettings.get().toggleExitStyle();
                    message = MySettings.get().isQuickExitStyle()
                            ? NPStringFog.decode(new byte[]{}, "", -11641)
                            : NPStringFog.decode(new byte[]{}, "", 1079580940L);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", true))) {
                    MySettings.get().toggleUseP2p();
                    if (MySettings.get().isUseP2P()) {
                        if (this.actionListener != null) {
                            PlayerActivity.startP2p(((PlayerActivity.MenuCallback) this.actionListener).activity);
                        }
                        PlayerApp.instance.showToast(NPStringFog.decode(new byte[]{}, "", 3.7338893E08));
                    } else {
                        PlayerApp.instance.showToast(NPStringFog.decode(new byte[]{}, "", -27217));
                    }
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 8.3818355E08F))) {
                    MySettings.get().toggleUseWebDiy();
                    if (MySettings.get().isUseWebDiy()) {
                        if (this.actionListener != null) {
                            PlayerActivity.applyWebDiy(((PlayerActivity.MenuCallback) this.actionListener).activity);
                        }
                        PlayerApp.instance.showToast(NPStringFog.decode(new byte[]{}, "", -6.4586106E08F));
                    } else {
                        PlayerApp.instance.showToast(NPStringFog.decode(new byte[]{}, "", 6.63142443E08));
                    }
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 1.777991E09F))) {
                    MySettings.get().toggleRememberPlay();
                    message = MySettings.get().isRememberPlay()
                            ? NPStringFog.decode(new byte[]{}, "", -1.9508637E09F)
                            : NPStringFog.decode(new byte[]{}, "", -11205);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1.543415E09F))) {
                    MySettings.get().toggleRememberURLIndex();
                    message = MySettings.get().isRememberURLIndex()
                            ? NPStringFog.decode(new byte[]{}, "", 1040421311L)
                            : NPStringFog.decode(new byte[]{}, "", true, true);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -7.3770266E08F))) {
                    MySettings.get().toggleSwitchChannelInAll();
                    message = MySettings.get().isSwitchChannelInAll()
                            ? NPStringFog.decode(new byte[]{}, "", 1.4713439E09F)
                            : NPStringFog.decode(new byte[]{}, "", true, false);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", 589622032L))) {
                    MySettings.get().toggleStartAtPowerOn();
                    message = MySettings.get().isStartAtPowerOn()
                            ? NPStringFog.decode(new byte[]{}, "", 21315)
                            : NPStringFog.decode(new byte[]{}, "", 9715);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1972452501L))) {
                    MySettings.get().toggleSwitchStyle();
                    message = MySettings.get().isReverseSwitchStyle()
                            ? NPStringFog.decode(new byte[]{}, "", 1892424209L)
                            : NPStringFog.decode(new byte[]{}, "", -2.1175575E09F);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -14784))) {
                    MySettings.get().toggleShowSeekBack();
                    message = MySettings.get().isShowSeekBack()
                            ? NPStringFog.decode(new byte[]{}, "", 1.321756771E09)
                            : NPStringFog.decode(new byte[]{}, "", true, true);
                    PlayerApp.instance.showToast(message);
                } else if (option.equals(NPStringFog.decode(new byte[]{}, "", -1273962867L))) {
                    // Builds a confirmation dialog: the reset runs only when the typed text equals
                    // the expected phrase, and any other input just shows a different toast.
                    final EditText editText = new EditText(this.context);
                    editText.setSingleLine();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    builder.setTitle(NPStringFog.decode(new byte[]{}, "", -28732));
                    builder.setMessage(NPStringFog.decode(new byte[]{}, "", -1.9012541E09F));
                    builder.setView(editText);
                    builder.setPositiveButton(NPStringFog.decode(new byte[]{}, "", 8127), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String result;
                            // On a match, clears the settings, deletes the direct children of the
                            // data directory (File.delete cannot remove a non-empty subdirectory),
                            // empties the cached content and sends message 1003 to the activity's
                            // UI handler.
                            if (editText.getText().toString().equals(NPStringFog.decode(new byte[]{}, "", false, true))) {
                                MySettings.get().clearSettings();
                                File file = new File(LiveData.dataDir);
                                if (file.exists()) {
                                    File[] listFiles = file.listFiles();
                                    if (listFiles != null) {
                                        for (File child : listFiles) {
                                            child.delete();
                                        }
                                    }
                                }
                                SharedState.cachedContent = "";
                                ((PlayerActivity.MenuCallback) PlayerMenu.this.actionListener).activity.uiHandler.sendEmptyMessage(1003);
                                result = NPStringFog.decode(new byte[]{}, "", 1.8750516E09F);
                            } else {
                                result = NPStringFog.decode(new byte[]{}, "", -8.44175572E08);
                            }
                            PlayerApp.instance.showToast(result);
                        }
                    });
                    builder.setNegativeButton(NPStringFog.decode(new byte[]{}, "", -3229), CancelListener.INSTANCE);
                    builder.show();
                }
                break;
            case 11:
                // Action 11 stores a backup URL chosen by position from its three-entry list.
                MySettings.get().saveChannelUrl(backupUrlList.get(itemIndex));
                PlayerApp.instance.showToast(NPStringFog.decode(new byte[]{}, "", true, true));
                break;
            default:
                break;
        }
        // Redraws every item so the rows show the changed state; this runs after every action,
        // including unmatched ones.
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The first call builds a transparent, focusable popup that closes on an outside touch and
     * anchors it to rootView; later calls reuse it and anchor it to menuView. Each call then
     * resets the focus column, reloads the items for the current category, focuses the menu so its
     * key listener receives D-pad events, and starts the timer.
     */
    public void show() {
        View view;
        if (this.menuWindow != null) {
            view = this.menuView;
        } else {
            this.menuWindow = new PopupWindow(this.menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.menuWindow.setFocusable(true);
            this.menuWindow.setOutsideTouchable(true);
            this.menuWindow.update();
            // The dismiss listener is handed this menu, so it can act on the menu's state when the
            // popup closes.
            this.menuWindow.setOnDismissListener(new MenuDismissListener(this));
            view = this.rootView;
        }
        this.menuWindow.showAtLocation(view, Gravity.END, 0, 0);
        focusColumn = this.theme ? 1 : -1;
        refreshEpisodes();
        this.categoryAdapter.notifyItemChanged(categoryIndex);
        this.menuView.requestFocus();
        scheduleAutoDismiss();
    }

    /**
     * Has no methods; handleOption casts any non-null listener to PlayerActivity.MenuCallback to
     * reach its activity.
     */
    public interface PlayerActionListener {
    }
}
