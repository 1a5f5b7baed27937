/*
 * Holds ad and local-push switches as public fields with accessors, and @Keep keeps the class and
 * its member names through code shrinking so they can still be found by name through reflection.
 * Boolean flags and int intervals all start at false and 0 until they are set. Only the in-app and
 * out-app setters return this, so only those two can be chained; the others return void.
 */
package app.clean.ui;

import androidx.annotation.Keep;

@Keep
public class AdConfig {


        public boolean disable_news;
        public boolean disable_inapp_scene;
        public boolean disable_outapp_scene;
        public boolean hide_lock_disable;
        /**
         * The interval fields carry no unit and no range check here, so zero or negative values
         * are stored as given.
         */
        public int feed_ad_interval;
        public int splash_ad_interval;
        public int local_push_interval;
        public boolean disable_app_install_check;
        /**
         * disable_all is a separate flag, and nothing in this class makes it override the other
         * switches, so callers must check it on its own.
         */
        public boolean disable_all;

        public boolean isDisable_news() {
            return disable_news;
        }

        public void setDisable_news(boolean disable_news) {
            this.disable_news = disable_news;
        }

        /**
         * Reads disable_inapp_scene; this getter and its setter are named differently from the
         * field, unlike the other accessors.
         */
        public boolean isDisableIn() {
            return disable_inapp_scene;
        }

        /**
         * Stores the parameter disable_act_top into disable_inapp_scene and returns this, so a
         * call such as config.setDisableIn(true).setDisableOut(false) sets both flags in one
         * expression.
         */
        public AdConfig setDisableIn(boolean disable_act_top) {
            this.disable_inapp_scene = disable_act_top;
            return this;
        }

        public boolean isDisableOut() {
            return disable_outapp_scene;
        }

        /**
         * Like setDisableIn, this writes a differently named field, disable_outapp_scene, and
         * returns this for chaining.
         */
        public AdConfig setDisableOut(boolean disable_out_scene) {
            this.disable_outapp_scene = disable_out_scene;
            return this;
        }

        public boolean isHide_lock_disable() {
            return hide_lock_disable;
        }

        public void setHide_lock_disable(boolean hide_lock_disable) {
            this.hide_lock_disable = hide_lock_disable;
        }

        public int getFeed_ad_interval() {
            return feed_ad_interval;
        }

        public void setFeed_ad_interval(int feed_ad_interval) {
            this.feed_ad_interval = feed_ad_interval;
        }

        public int getSplash_ad_interval() {
            return splash_ad_interval;
        }

        public void setSplash_ad_interval(int splash_ad_interval) {
            this.splash_ad_interval = splash_ad_interval;
        }

        public int getLocal_push_interval() {
            return local_push_interval;
        }

        public void setLocal_push_interval(int local_push_interval) {
            this.local_push_interval = local_push_interval;
        }

        public boolean isDisable_app_install_check() {
            return disable_app_install_check;
        }

        public void setDisable_app_install_check(boolean disable_app_install_check) {
            this.disable_app_install_check = disable_app_install_check;
        }

        public boolean isDisable_all() {
            return disable_all;
        }

        public void setDisable_all(boolean disable_all) {
            this.disable_all = disable_all;
        }

    public void idleSpinR() {
        for (int i = 0; i < 94; i++) {
        }
    }

    public void idleSpinS() {
        for (int i = 0; i < 45; i++) {
        }
    }

    public void idleSpinT() {
        for (int i = 0; i < 86; i++) {
        }
    }

    public void idleSpinU() {
        for (int i = 0; i < 5; i++) {
        }
    }

    public void idleSpinV() {
        for (int i = 0; i < 57; i++) {
        }
    }

    public void idleSpinW() {
        for (int i = 0; i < 9; i++) {
        }
    }

    public void idleSpinX() {
        for (int i = 0; i < 95; i++) {
        }
    }
}
