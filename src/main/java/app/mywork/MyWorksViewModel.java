/*
 * View model for a list of saved work files. loadWorks marks loading true and asks the repository,
 * cast to FileListProvider, for files; its callback then sets loading false and either sets loaded
 * true and publishes the list, or sets loaded false on error. loaded is unset until the first
 * result, so observers see null, true or false for not yet, success and failure. The nested
 * factory creates instances bound to one repository.
 */
package app.mywork;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cache.loader.FileListProvider;
import app.callback.ResultCallback;
import app.callback.marker.FileSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyWorksViewModel extends ViewModel {

    public final FileSource repository;
    public MutableLiveData<List<String>> works;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> loaded;

    public MyWorksViewModel(FileSource myWorksRepository) {
        super();
        if (myWorksRepository != null) {
            this.repository = myWorksRepository;
            this.works = new MutableLiveData();
            this.loading = new MutableLiveData(false);
            this.loaded = new MutableLiveData();
            return;
        }
        Intrinsics.checkNotNullParameter(myWorksRepository, "myWorksRepository");
        throw null;
    }

    public final LiveData<Boolean> getLoaded() {
        return this.loaded;
    }

    /**
     * Static accessors used by the anonymous callback's success path in loadWorks; onError reaches
     * the same fields directly instead.
     */
    public static final MutableLiveData loadedOf(MyWorksViewModel viewModel) {
        return viewModel.loaded;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public static final MutableLiveData loadingOf(MyWorksViewModel viewModel) {
        return viewModel.loading;
    }

    public final LiveData<List<String>> getWorks() {
        return this.works;
    }

    public final void loadWorks() {
        // Set before the request so observers see the loading state even if the callback fires at
        // once; repeated calls are not guarded and each starts another request.
        this.loading.setValue(true);
        ((FileListProvider) this.repository).listFilesAsync(
            -1, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Unchecked cast; the provider must hand back a List of path strings.
                    List<String> res = (List) result;
                    // Order matters to observers: setValue dispatches at once, so an observer of
                    // loaded that sees true still reads the previous works value, because works is
                    // set last.
                    MyWorksViewModel.loadingOf(MyWorksViewModel.this)
                        .setValue(false);
                    MyWorksViewModel.loadedOf(MyWorksViewModel.this)
                        .setValue(true);
                    works.setValue(res);
                }

                @Override
                public void onError(int code, String message) {
                    // works keeps its previous value on error; only the two flags change.
                    loading.setValue(false);
                    loaded.setValue(false);
                }
            }
        );
    }

    public static final class MyWorksViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final FileSource repository;

        public MyWorksViewModelFactory(FileSource myWorksRepository) {
            super();
            if (myWorksRepository != null) {
                this.repository = myWorksRepository;
            } else {
                Intrinsics.checkNotNullParameter(myWorksRepository, "myWorksRepository");
                throw null;
            }
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass != null) {
                return (T) new MyWorksViewModel(this.repository);
            }
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            throw null;
        }
    }
}
