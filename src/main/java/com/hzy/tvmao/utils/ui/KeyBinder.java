/*
 * Enables or disables remote-control views according to which keys the current IR code set
 * provides. The constructor indexes the keys by function name. A key counts as available only when
 * it is present and has a non-null pulse. Each update method asks isKeyAvailable, then sets the
 * enabled state, and for grouped controls also the text colour and background. The many bind and
 * has methods are aliases that forward to these update methods or to hasNumberKeys, so changing an
 * update method changes every alias that calls it.
 */
package com.hzy.tvmao.utils.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.HashMap;
import java.util.List;

public class KeyBinder {
    
    /**
     * Function name to key; filled once in the constructor and not changed afterwards.
     */
    private HashMap<String, IrKey> keyMap = new HashMap<String, IrKey>();
    
    public KeyBinder(List<IrKey> keys) {
        loadKeys(keys);
    }
    
    /**
     * When two keys share an fkey, the one later in the list replaces the earlier one in the map.
     */
    private void loadKeys(List<IrKey> keys) {
        IrKey key;
        for (int i=0; i<keys.size(); ++i) {
            key = keys.get(i);
            keyMap.put(key.fkey, key);
        }
    }
    
    /**
     * The view's tag must be the key name as a String, or the cast throws ClassCastException; a
     * view with no tag looks up null and ends up disabled unless a key was stored under a null
     * name.
     */
    public void updateViewEnabled(View view) {
        String name = (String)view.getTag();
        if (isKeyAvailable(name)){
            view.setEnabled(true);
            Log.d("test", view.getTag()+" enable");
        } else {
            view.setEnabled(false);            
            Log.d("test", view.getTag()+" disable");
        }
    }
    
    /**
     * If none of the five navigation keys is available, the whole pad is switched off in one call
     * and the per-direction setters are skipped. Otherwise everything is switched on first and
     * then each arrow and OK is set on its own; for example, with only "ok" present, OK stays
     * enabled and the four arrows are disabled.
     */
    public void updateNavigationKeys(NavView navView) {
        if (!isKeyAvailable("navigate_right")
                &&!isKeyAvailable("navigate_left")
                &&!isKeyAvailable("ok")
                &&!isKeyAvailable("navigate_down")
                &&!isKeyAvailable("navigate_up")) {
            navView.setAllEnable(false);
        } else {
            navView.setAllEnable(true);
            
            if (isKeyAvailable("navigate_left")) {
                navView.setLeftEnable(true);
            } else {
                navView.setLeftEnable(false);
            }
            if (isKeyAvailable("navigate_right")) {
                navView.setRightEnable(true);
            } else {
                navView.setRightEnable(false);
            }
            if (isKeyAvailable("navigate_up")) {
                navView.setUpEnable(true);
            } else {
                navView.setUpEnable(false);
            }
            if (isKeyAvailable("navigate_down")) {
                navView.setDownEnable(true);
            } else {
                navView.setDownEnable(false);
            }
            if (isKeyAvailable("ok")) {
                navView.setOkEnable(true);
            } else {
                navView.setOkEnable(false);
            }
        }
    }
    
    /**
     * True when any digit from 0 to 9 is available; "-/--" is not counted, so a code set with only
     * that key still reports no number keys.
     */
    public boolean hasNumberKeys() {
        return isKeyAvailable("0")
                ||isKeyAvailable("1")
                ||isKeyAvailable("2")
                ||isKeyAvailable("3")
                ||isKeyAvailable("4")
                ||isKeyAvailable("5")
                ||isKeyAvailable("6")
                ||isKeyAvailable("7")
                ||isKeyAvailable("8")
                ||isKeyAvailable("9");
    }

    /**
     * With at least one digit, shows numberLayout and sets all eleven buttons: available keys are
     * enabled and coloured remote_text_include_color, missing ones disabled and coloured
     * remote_text_enble_color. Each button id must resolve in contentView to a TextView, or the
     * cast throws. Without digits only numberLayout changes, to INVISIBLE, which keeps its space;
     * the buttons keep their previous state.
     */
    @SuppressWarnings("deprecation")
    public void updateNumberPad(View contentView, View numberLayout) {
        if (hasNumberKeys()) {
            numberLayout.setVisibility(View.VISIBLE);
            if (isKeyAvailable("0")) {
            	contentView.findViewById(R.id.num_0).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_0)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_0).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_0)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("1")) {
            	contentView.findViewById(R.id.num_1).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_1)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_1).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_1)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("2")) {
            	contentView.findViewById(R.id.num_2).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_2)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_2).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_2)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("3")) {
            	contentView.findViewById(R.id.num_3).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_3)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_3).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_3)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("4")) {
            	contentView.findViewById(R.id.num_4).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_4)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_4).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_4)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("5")) {
            	contentView.findViewById(R.id.num_5).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_5)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_5).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_5)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("6")) {
            	contentView.findViewById(R.id.num_6).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_6)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_6).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_6)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("7")) {
            	contentView.findViewById(R.id.num_7).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_7)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_7).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_7)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("8")) {
            	contentView.findViewById(R.id.num_8).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_8)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_8).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_8)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            if (isKeyAvailable("9")) {
            	contentView.findViewById(R.id.num_9).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.num_9)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.num_9).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.num_9)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            
            // "-/--" drives the dot button but does not count toward showing the pad.
            if (isKeyAvailable("-/--")) {
            	contentView.findViewById(R.id.remoter_num_dot).setEnabled(true);
            	((TextView)contentView.findViewById(R.id.remoter_num_dot)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
            } else {
            	contentView.findViewById(R.id.remoter_num_dot).setEnabled(false);
            	((TextView)contentView.findViewById(R.id.remoter_num_dot)).
            	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
            }
            
        } else {
            numberLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each arrow is enabled by its own key, while the panel background and title take the active
     * look when either key is available. With only channel_up, the up arrow is on, the down arrow
     * is off and the panel still looks active.
     */
    public void updateChannelKeys(TwoKeyView channelLayout) {
        if (isKeyAvailable("channel_up")) {
        	((ImageView)channelLayout.findViewById(R.id.remoter_twokey_up)).setEnabled(true);
        } else {
        	((ImageView)channelLayout.findViewById(R.id.remoter_twokey_up)).setEnabled(false);
        }
        
        if (isKeyAvailable("channel_down")) {
        	((ImageView)channelLayout.findViewById(R.id.remoter_twokey_down)).setEnabled(true);
        } else {
        	((ImageView)channelLayout.findViewById(R.id.remoter_twokey_down)).setEnabled(false);
        }
        
        if (isKeyAvailable("channel_up")
                || isKeyAvailable("channel_down")) {
        	channelLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg);
        	((TextView)channelLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
        } else {
        	channelLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
        	((TextView)channelLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
        }
    }

    /**
     * Same rule as updateChannelKeys, using volume_up and volume_down.
     */
    public void updateVolumeKeys(TwoKeyView volumeLayout) {
        if (isKeyAvailable("volume_up")) {
        	((ImageView)volumeLayout.findViewById(R.id.remoter_twokey_up)).setEnabled(true);
        } else {
        	((ImageView)volumeLayout.findViewById(R.id.remoter_twokey_up)).setEnabled(false);
        }
        
        if (isKeyAvailable("volume_down")) {
        	((ImageView)volumeLayout.findViewById(R.id.remoter_twokey_down)).setEnabled(true);
        } else {
        	((ImageView)volumeLayout.findViewById(R.id.remoter_twokey_down)).setEnabled(false);
        }
        
        if (isKeyAvailable("volume_up")
                || isKeyAvailable("volume_down")) {
        	volumeLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg);
        	((TextView)volumeLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
        } else {
        	volumeLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
        	((TextView)volumeLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
        }
    }

    /**
     * Same rule for zoom_up and zoom_down, except that the arrows are enabled as plain Views with
     * no ImageView cast.
     */
    public void updateZoomKeys(TwoKeyView zoomLayout) {
        if (isKeyAvailable("zoom_up")) {
        	zoomLayout.findViewById(R.id.remoter_twokey_up).setEnabled(true);
        } else {
        	zoomLayout.findViewById(R.id.remoter_twokey_up).setEnabled(false);
        }
        
        if (isKeyAvailable("zoom_down")) {
        	zoomLayout.findViewById(R.id.remoter_twokey_down).setEnabled(true);
        } else {
        	zoomLayout.findViewById(R.id.remoter_twokey_down).setEnabled(false);
        }
        
        if (isKeyAvailable("zoom_up")
                || isKeyAvailable("zoom_down")) {
        	zoomLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg);
        	((TextView)zoomLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_include_color));
        } else {
        	zoomLayout.setBackgroundResource(R.drawable.remoter_ch_vol_bkg_disable);
        	((TextView)zoomLayout.findViewById(R.id.remoter_twokey_title)).
        	setTextColor(TmApp.getApp().getResources().getColor(R.color.remote_text_enble_color));
        }
    }
    
    /**
     * A key present without a pulse counts as missing.
     */
    public boolean isKeyAvailable(String key) {
        IrKey entry = keyMap.get(key);
        return entry!=null && entry.pulse!=null;
    }
    
    /**
     * Enables the view when its tag names a key with a pulse.
     */
    public void bind(View view) {
        updateViewEnabled(view);
    }

    /**
     * bind(NavView), bindKey(NavView) and bindNavPad all call updateNavigationKeys.
     */
    public void bind(NavView navView) {
        updateNavigationKeys(navView);
    }

    public void bindKey(View view) {
        updateViewEnabled(view);
    }

    public void bindKey(NavView navView) {
        updateNavigationKeys(navView);
    }

    public void bindNavPad(NavView navView) {
        updateNavigationKeys(navView);
    }

    /**
     * Like bind(View) and bindKey(View), the three power methods only apply the tag rule of
     * updateViewEnabled.
     */
    public void bindPower(View powerView) {
        updateViewEnabled(powerView);
    }

    public void bindPowerKey(View powerView) {
        updateViewEnabled(powerView);
    }

    public void bindPowerView(View powerView) {
        updateViewEnabled(powerView);
    }

    /**
     * numpadToggle is the button that opens the number pad; it is hidden when there are no digits.
     */
    public void bindNumpad(View contentView, View numpadToggle) {
        updateNumberPad(contentView, numpadToggle);
    }

    /**
     * Same as bindNumpad.
     */
    public void bindNumPad(View contentView, View numpadToggle) {
        updateNumberPad(contentView, numpadToggle);
    }

    /**
     * bindVolume, bindVolumeView, bindVolumeKeys and bindTwoKey all call updateVolumeKeys.
     */
    public void bindVolume(TwoKeyView volumeKeys) {
        updateVolumeKeys(volumeKeys);
    }

    public void bindVolumeView(TwoKeyView volumeKeys) {
        updateVolumeKeys(volumeKeys);
    }

    /**
     * The only alias that reaches updateChannelKeys.
     */
    public void bindChannelKeys(TwoKeyView channelKeys) {
        updateChannelKeys(channelKeys);
    }

    public void bindVolumeKeys(TwoKeyView volumeKeys) {
        updateVolumeKeys(volumeKeys);
    }

    /**
     * The two-key control on the panels that use it is the volume pair.
     */
    public void bindTwoKey(TwoKeyView volumeKeys) {
        updateVolumeKeys(volumeKeys);
    }

    /**
     * The only alias that reaches updateZoomKeys.
     */
    public void bindZoomKeys(TwoKeyView zoomKeys) {
        updateZoomKeys(zoomKeys);
    }

    /**
     * hasNumpad and hasNumPad both return hasNumberKeys().
     */
    public boolean hasNumpad() {
        return hasNumberKeys();
    }

    public boolean hasNumPad() {
        return hasNumberKeys();
    }

}
