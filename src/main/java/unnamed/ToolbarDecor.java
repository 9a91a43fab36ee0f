/*
 * Adapts a Toolbar to the ActionBar calls the app makes, through a ToolbarWidget wrapper that
 * handles all view work. The constructor wraps the caller's window callback; that wrapper marks
 * the widget's menu prepared after the first successful prepare and hands the options panel an
 * empty view. The menu is attached to the widget lazily, on the first getMenu call.
 * showOverflowMenu rebuilds the menu on the next animation frame rather than opening it, and
 * cancelPendingMenu drops a queued rebuild. Display options change through a masked update that
 * keeps unrelated bits.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Action bar backed by a Toolbar. Menu work goes to the wrapped window callback, with
 * FEATURE_OPTIONS_PANEL for the panel menu and FEATURE_SUPPORT_ACTION_BAR for submenu and
 * overflow panel events.
 */
final class ToolbarDecor extends ActionBar {
    ToolbarWidget toolbarWidget;
    /**
     * Set once, by ToolbarWindowCallback, and never cleared here.
     */
    boolean menuPrepared;
    /**
     * Holds the ToolbarWindowCallback wrapper, not the callback passed to the constructor.
     */
    Window.Callback windowCallback;
    private ArrayList<Object> menuVisibilityListeners = new ArrayList();
    /**
     * Guards getMenu so that the widget's menu and callbacks are set up once.
     */
    private boolean menuInitialized;
    /**
     * Rebuilds the options menu: item-change dispatch is paused so that clearing, creating and
     * preparing yield one update when it resumes, and the finally block resumes it even if the
     * window callback throws.
     */
    private final Runnable menuUpdater = new Runnable() {
        @Override
        public final void run() {
            ToolbarDecor decor = ToolbarDecor.this;
            Menu menu = decor.getMenu();
            MenuBuilder menuBuilder;
            if (menu instanceof MenuBuilder) {
                menuBuilder = (MenuBuilder) menu;
            } else {
                menuBuilder = null;
            }

            // A menu that is not a MenuBuilder is rebuilt without pausing.
            if (menuBuilder != null) {
                menuBuilder.stopDispatchingItemsChanged();
            }

            try {
                menu.clear();
                // The menu is emptied first so that creation starts from nothing; onPreparePanel
                // runs only if creation returned true, and if either returns false the menu is
                // left empty.
                if (!decor.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !decor.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.startDispatchingItemsChanged();
                }
            }

        }
    };
    /**
     * The last visibility dispatched; a repeat of the same value returns early.
     */
    private boolean menuVisible;
    private final Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            return ToolbarDecor.this.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        }
    };

    ToolbarDecor(Toolbar toolbar, CharSequence title, Window.Callback windowCallback) {
        this.toolbarWidget = new ToolbarWidgetWrapper(toolbar, false);
        // Wrapping lets this class intercept onPreparePanel and onCreatePanelView; the widget, the
        // click listener and the rebuild all use the wrapper.
        this.windowCallback = new ToolbarWindowCallback(windowCallback);
        this.toolbarWidget.setWindowCallback(this.windowCallback);
        toolbar.setOnMenuItemClickListener(this.menuItemClickListener);
        this.toolbarWidget.setWindowTitle(title);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setElevation(float elevation) {
        ViewHelper.setElevation(this.toolbarWidget.getView(), elevation);
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWidget.getContext();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void setHasNonEmbeddedTabs(boolean hasTabs) {
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.toolbarWidget.setWindowTitle(title);
    }

    // replaces only the bits selected by the mask, keeping the others
    private void updateDisplayOptions(int options, int mask) {
        int current = this.toolbarWidget.getDisplayOptions();
        // Example: current options 12 (bits 4 and 8), options 0 and mask 8 give
        // 0 & 8 | ~8 & 12 = 4, so only bit 8 is cleared.
        this.toolbarWidget.setDisplayOptions(options & mask | ~mask & current);
    }

    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
        // Touches bit 4 only. Example: current 8 and enabled true give 4 & 4 | ~4 & 8 = 12.
        updateDisplayOptions(enabled ? 4 : 0, 4);
    }

    @Override
    public final void hideTitle() {
        // Clears bit 8 and keeps the rest.
        updateDisplayOptions(0, 8);
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWidget.getDisplayOptions();
    }

    @Override
    public final boolean canShowOverflowMenu() {
        return this.toolbarWidget.canShowOverflowMenu();
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        return this.toolbarWidget.isOverflowMenuShowing();
    }

    @Override
    public final boolean showOverflowMenu() {
        // Removing a queued rebuild before posting means several calls within one frame cause one
        // rebuild; the call always returns true.
        this.toolbarWidget.getView().removeCallbacks(this.menuUpdater);
        ViewHelper.postOnAnimation(this.toolbarWidget.getView(), this.menuUpdater);
        return true;
    }

    @Override
    public final boolean collapseActionView() {
        if (this.toolbarWidget.hasExpandedActionView()) {
            this.toolbarWidget.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // The widget's showOverflowMenu is called only on ACTION_UP, but the key is reported as
        // handled for every action.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.toolbarWidget.showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        Menu menu = getMenu();
        if (menu != null) {
            int deviceId;
            if (keyEvent != null) {
                deviceId = keyEvent.getDeviceId();
            } else {
                deviceId = KeyCharacterMap.VIRTUAL_KEYBOARD;
            }

            // Qwerty mode is on unless the keyboard is numeric. With no event, the virtual
            // keyboard is used.
            menu.setQwertyMode(KeyCharacterMap.load(deviceId).getKeyboardType() != KeyCharacterMap.NUMERIC);
            // Returns whether a menu item took the shortcut; without a menu the method returns
            // false.
            return menu.performShortcut(keyCode, keyEvent, 0);
        }

        return false;
    }

    @Override
    final void cancelPendingMenu() {
        // Drops a rebuild queued by showOverflowMenu that has not run yet.
        this.toolbarWidget.getView().removeCallbacks(this.menuUpdater);
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean visible) {
        if (visible == this.menuVisible) {
            return;
        }

        this.menuVisible = visible;
        int count = this.menuVisibilityListeners.size();
        for (int j = 0; j < count; ++j) {
            this.menuVisibilityListeners.get(j);
        }
    }

    final Menu getMenu() {
        if (!this.menuInitialized) {
            // The presenter callback gets submenu and close events, and the panel callback gets
            // mode changes; later calls skip this step.
            this.toolbarWidget.setMenu(new MenuPresenterCallback(), new PanelCallback());
            this.menuInitialized = true;
        }
        return this.toolbarWidget.getMenu();
    }


    final class MenuPresenterCallback implements MenuPresenter.Callback {
        /**
         * Re-entrancy guard: a nested onCloseMenu made while dismissPopupMenus or onPanelClosed
         * runs returns at once, so the close is reported once.
         */
        private boolean closing;

        @Override
        public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
            if (ToolbarDecor.this.windowCallback != null) {
                ToolbarDecor.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
                // True reports the submenu open as handled; without a window callback it returns
                // false.
                return true;
            }
            return false;
        }

        @Override
        public final void onCloseMenu(MenuBuilder menuBuilder, boolean toggleMode) {
            if (this.closing) {
                return;
            }
            this.closing = true;
            ToolbarDecor.this.toolbarWidget.dismissPopupMenus();
            if (ToolbarDecor.this.windowCallback != null) {
                ToolbarDecor.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
            }
            this.closing = false;
        }
    }

    final class PanelCallback implements MenuBuilder.Callback {
        @Override
        public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
            // Returns false, so this callback handles no item selection.
            return false;
        }

        @Override
        public final void onMenuModeChange(MenuBuilder menuBuilder) {
            if (ToolbarDecor.this.windowCallback != null) {
                // With the overflow open, a mode change is reported as a panel close; otherwise it
                // is reported as a menu open, but only if preparing the options panel succeeds.
                if (ToolbarDecor.this.toolbarWidget.isOverflowMenuOpen()) {
                    ToolbarDecor.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
                } else if (ToolbarDecor.this.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuBuilder)) {
                    ToolbarDecor.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
                }
            }
        }
    }

    final class ToolbarWindowCallback extends WindowCallbackWrapper {
        public ToolbarWindowCallback(Window.Callback callback) {
            super(callback);
        }

        @Override
        public final boolean onPreparePanel(int featureId, View view, Menu menu) {
            boolean onPreparePanel = super.onPreparePanel(featureId, view, menu);
            // Only the first successful prepare calls setMenuPrepared; the wrapped callback's
            // result is returned either way.
            if (onPreparePanel && !ToolbarDecor.this.menuPrepared) {
                ToolbarDecor.this.toolbarWidget.setMenuPrepared();
                ToolbarDecor.this.menuPrepared = true;
            }
            return onPreparePanel;
        }

        @Override
        public final View onCreatePanelView(int featureId) {
            // The options panel gets a plain empty View in place of whatever the wrapped callback
            // would supply.
            if (featureId == Window.FEATURE_OPTIONS_PANEL) {
                return new View(ToolbarDecor.this.toolbarWidget.getContext());
            }
            return super.onCreatePanelView(featureId);
        }
    }
}
