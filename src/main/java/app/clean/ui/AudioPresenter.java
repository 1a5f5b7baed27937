/*
 * Drives an audio list screen. It loads audio items from the CategoryManager singleton into the
 * view, opens a tapped file, and deletes a set of selected paths. Each stream is bound to the
 * activity lifecycle, so subscriptions end on DESTROY, and results go to the shared view field.
 * The constructor also forwards DeleteButtonState events from the app event bus to the view.
 */
package app.clean.ui;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public class AudioPresenter extends BaseMvpPresenter<AudioView> {

    /**
     * Obtained once in the constructor; listing and deleting both go through it.
     */
    public CategoryManager mCategoryManager;

    public AudioPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mCategoryManager = CategoryManager.getInstance();
        // Subscribed at construction, before initAudioInfo can run, so button-state events reach
        // the view until the activity is destroyed.
        AppEventBus.getDefault().IoToUiObservable(DeleteButtonState.class)
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<DeleteButtonState>() {
                    @Override
                    public void accept(DeleteButtonState buttonVisibilityHide) throws Exception {
                        AudioPresenter.this.view.setShowButtonView(buttonVisibilityHide);
                    }
                });
    }

    public void initAudioInfo() {

        // Each list the observable emits is handed to the view unchanged.
        mCategoryManager.getMusicListUsingObservable()
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<AudioItem>>() {
                    @Override
                    public void accept(List<AudioItem> audioItems) throws Exception {
                        AudioPresenter.this.view.setAdapterData(audioItems);
                    }
                });
    }

    /**
     * The argument is treated as a filesystem path, and opening is left to FileOpener with the
     * view's activity.
     */
    public void onItemClick(String s) {
        File file = new File(s);
        FileOpener.openFile(this.view.getActivity(), file);
    }

    public void removeSelectAudio(HashSet<String> audiosPaths) {

        // Despite the video in its name, this call is given the audio paths. The view is updated
        // with the set the observable emits, not with audiosPaths.
        mCategoryManager.removeVideoListUsingObservable(audiosPaths)
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HashSet<String>>() {
                    @Override
                    public void accept(HashSet<String> removeAudios) throws Exception {
                        // Posted before the view update, so other bus listeners learn of the
                        // deletion too.
                        AppEventBus.getDefault().post(new DeleteEvent());
                        AudioPresenter.this.view.removeSucessUpdate(removeAudios);
                    }
                });
    }

    /**
     * Loading starts only when initAudioInfo is called.
     */
    @Override
    public void initData() {
    }

    public void spin8() {
        int j;
        for(j = 0; j < 8; j++) {
        }

    }

    public void spin31() {
        int j;
        for(j = 0; j < 31; j++) {
        }

    }

}
