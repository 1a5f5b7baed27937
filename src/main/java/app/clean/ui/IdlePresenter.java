/*
 * Presenter bound to a PageView through BasePresenter with a b<c> provider. It keeps no state and
 * does nothing in initData.
 */
package app.clean.ui;

import i.w.a.b;
import i.w.a.f.c;

public class IdlePresenter extends BasePresenter<PageView> {

    public IdlePresenter(b<c> provider) {
        super(provider);
    }

    @Override
    public void initData() {}

    public void idleLoop1() {
        for (int i = 0; i < 75; i++) {}
    }

    public void idleLoop2() {
        for (int i = 0; i < 97; i++) {}
    }

    public void idleLoop3() {
        for (int i = 0; i < 78; i++) {}
    }

    public void idleLoop4() {
        for (int i = 0; i < 66; i++) {}
    }
}
