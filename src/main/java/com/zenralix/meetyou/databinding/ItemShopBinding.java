/*
 * Binds a shop row to a SkuItem and a ShopActionHandler. The item drives the row background, a
 * badge's visibility and the coins and price texts, while the handler receives row clicks.
 * setShopItem sets dirty bit 0x1, setActionHandler sets 0x2, and the constructor and invalidateAll
 * set 0x4. executeBindings takes and clears the bits under the lock. Mask 0x5 refreshes the
 * item-driven views and mask 0x6 the click listener. BuyClickListener is created once and rebound
 * to the current handler on each pass.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.billing.ShopActionHandler;
import com.zenralix.meetyou.module.billing.SkuItem;

public final class ItemShopBinding extends ViewDataBinding  {

    
    // views
    public final RelativeLayout rootLayout;
    private final FrameLayout backgroundFrame;
    public final TextView coinsText;
    private TextView priceText;
    private final ImageView vipBadge;
    // variables
    private com.zenralix.meetyou.module.billing.SkuItem shopItem;
    private com.zenralix.meetyou.module.billing.ShopActionHandler actionHandler;
    // listeners
    private BuyClickListener buyListener;
    // runtime
    private long dirtyFlags = -1;

    private ItemShopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All five views are found through tags, so no ID table is passed.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.backgroundFrame = (FrameLayout) bindings[0];
        this.backgroundFrame.setTag(null);
        this.vipBadge = (ImageView) bindings[4];
        this.vipBadge.setTag(null);
        this.coinsText = (TextView) bindings[2];
        this.coinsText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so setter calls during this pass are
        // kept for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int shopItemCoins = 0;
        android.graphics.drawable.Drawable shopItemSelectedRootLayoutAndroidGraphicsDrawableDrawableLoginBtnThemeSelectorRootLayoutAndroidGraphicsDrawableDrawableBtnShopSelector = null;
        java.lang.String shopItemPrice = null;
        SkuItem shopItem = this.shopItem;
        boolean shopItemSelected = false;
        java.lang.String shopItemCoinsCoins = null;
        ShopActionHandler actionHandler = this.actionHandler;
        BuyClickListener androidDatabindingHandlersShopActionHandlerOnItemClickedActionHandler = null;
        int shopItemSelectedVipBadgeVISIBLEINVISIBLE = 0;

        // With a null item, coins stays 0, price stays null and selected stays false, which gives
        // "0 Coins", an empty price and the unselected look. Example: 100 coins and selected gives
        // "100 Coins", the login_btn_theme_selector background and a VISIBLE badge.
        if ((dirtyFlags & 0x5L) != 0) {
            if(shopItem != null) {
                // read shopItem.coins
                shopItemCoins = shopItem.getCoins();
                // read shopItem.selected
                shopItemSelected = shopItem.isSelected();
                // read shopItem.price
                shopItemPrice = shopItem.getPrice();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shopItemSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read shopItem.coins + " Coins"
                shopItemCoinsCoins = shopItemCoins + " Coins";
                // read shopItem.selected ? @drawable/login_btn_theme_selector : @drawable/btn_shop_selector
                shopItemSelectedRootLayoutAndroidGraphicsDrawableDrawableLoginBtnThemeSelectorRootLayoutAndroidGraphicsDrawableDrawableBtnShopSelector = ((shopItemSelected) ? (getDrawableFromResource(this.rootLayout, R.drawable.login_btn_theme_selector)) : (getDrawableFromResource(this.rootLayout, R.drawable.btn_shop_selector)));
                // read shopItem.selected ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                shopItemSelectedVipBadgeVISIBLEINVISIBLE = ((shopItemSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Mask 0x6 matches a handler change or a full refresh; a null handler leaves the listener
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read actionHandler != null
            boolean actionHandlerNotNull = (actionHandler) != (null);

                if(actionHandlerNotNull) {
                        // read actionHandler::onItemClicked
                        androidDatabindingHandlersShopActionHandlerOnItemClickedActionHandler = ((buyListener == null) ? (buyListener = new BuyClickListener()) : buyListener).bindPresenter(actionHandler);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // setBackground exists from API 16; older devices get the same drawable through
            // setBackgroundDrawable.
            View rootView = this.rootLayout;
            // setBackground needs API 16
            if (Build.VERSION.SDK_INT >= 16) {
                rootView.setBackground(shopItemSelectedRootLayoutAndroidGraphicsDrawableDrawableLoginBtnThemeSelectorRootLayoutAndroidGraphicsDrawableDrawableBtnShopSelector);
            } else {
                rootView.setBackgroundDrawable(shopItemSelectedRootLayoutAndroidGraphicsDrawableDrawableLoginBtnThemeSelectorRootLayoutAndroidGraphicsDrawableDrawableBtnShopSelector);
            }
            // INVISIBLE hides the badge but keeps its space, so selected and unselected rows have
            // the same layout.
            this.vipBadge.setVisibility(shopItemSelectedVipBadgeVISIBLEINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, shopItemCoinsCoins);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, shopItemPrice);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The whole row is the click target; a null handler clears the click.
            this.rootLayout.setOnClickListener(androidDatabindingHandlersShopActionHandlerOnItemClickedActionHandler);
        }
    }
    /**
     * Marks bit 0x1, so only the background, the badge and the two texts are refreshed on the next
     * pass.
     */
    public void setShopItem(SkuItem shopItem) {
        this.shopItem = shopItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, so only the row's click listener is refreshed on the next pass.
     */
    public void setActionHandler(ShopActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * Throws a RuntimeException unless the root's tag equals this layout's marker string.
     */
    public static ItemShopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        return false;
    }
    /**
     * bindPresenter returns null for a null handler so the click is cleared; otherwise a click
     * passes the row view to onItemClicked.
     */
    public static class BuyClickListener implements android.view.View.OnClickListener{
        private ShopActionHandler presenter;
        public BuyClickListener bindPresenter(ShopActionHandler presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onItemClicked(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x4, which both masks match, so every bound view is refreshed.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.zenralix.meetyou.BR.shopItem == variableId) {
            setShopItem((SkuItem) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.actionHandler == variableId) {
            setActionHandler((ShopActionHandler) variable);
            return true;
        }
        return false;
    }
}
