package app.clean.ui;

import i.w.a.b;
import i.w.a.f.a;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import k.a.d1.g.g_2;

public class AudioPresenter extends BasePresenter2<AudioView> {

    public CategoryManager mCategoryManager;

    public AudioPresenter(b<a> provider) {
        super(provider);
        mCategoryManager = CategoryManager.getInstance();
        AppEventBus.getDefault().IoToUiObservable(ButtonVisibilityHide.class)
                .a(this.getProvider().bindUntilEvent(a.DESTROY))
                .j(new g_2<ButtonVisibilityHide>() {
                    @Override
                    public void accept(ButtonVisibilityHide buttonVisibilityHide) throws Exception {
                        AudioPresenter.this.viewModel.setShowButtonView(buttonVisibilityHide);
                    }
                });
    }

    public void initAudioInfo() {

        mCategoryManager.getMusicListUsingObservable()
                .a(this.getProvider().bindUntilEvent(a.DESTROY))
                .i(new g_2<List<AudioItem>>() {
                    @Override
                    public void accept(List<AudioItem> audioItems) throws Exception {
                        AudioPresenter.this.viewModel.setAdapterData(audioItems);
                    }
                });
    }

    public void onItemClick(String s) {
        File file = new File(s);
        FileOpener.openFile(this.viewModel.getActivity(), file);
    }

    public void removeSelectAudio(HashSet<String> audiosPaths) {

        mCategoryManager.removeVideoListUsingObservable(audiosPaths)
                .a(this.getProvider().bindUntilEvent(a.DESTROY))
                .i(new g_2<HashSet<String>>() {
                    @Override
                    public void accept(HashSet<String> removeAudios) throws Exception {
                        AppEventBus.getDefault().post(new DeleteEvent());
                        AudioPresenter.this.viewModel.removeSucessUpdate(removeAudios);
                    }
                });
    }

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
