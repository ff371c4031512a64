/*
 * View model that runs one data sync and exposes its progress through two LiveData values. loading
 * is true while the sync runs, and result holds the outcome. loadData hands a callback to the
 * repository, and the callback clears loading and sets result on both success and error. The
 * nested factory builds instances around one given repository.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cache.loader.AppDataSynchronizer;
import app.callback.ResultCallback;
import app.callback.marker.DataSync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewModel extends ViewModel {
   public final DataSync repository;
   public MutableLiveData<Boolean> loading;
   public MutableLiveData<Boolean> result;

   public final LiveData<Boolean> getLoading() {
      return this.loading;
   }

   public final LiveData<Boolean> getResult() {
      return this.result;
   }

   public final void loadData() {
      // setValue only works on the main thread, and the callbacks below use it too, so syncAsync
      // has to deliver them on that thread.
      this.loading.setValue(true);
      // The repository is cast to AppDataSynchronizer when the sync starts, so any other DataSync
      // implementation throws ClassCastException.
      DataSync repository = this.repository;
      ResultCallback callback = new ResultCallback() {
         @Override
         public void onSuccess(Object value) {
            Boolean success = (Boolean) value;
            LoadingViewModel.this.loading.setValue(false);
            // The success value is passed through as it is, so loading ends even when the outcome
            // is false or null.
            LoadingViewModel.this.result.setValue(success);
         }

         @Override
         public void onError(int apiErrorCode, String errorMessage) {
            LoadingViewModel.this.loading.setValue(false);
            // An error maps to result false, and the error code and message are dropped.
            LoadingViewModel.this.result.setValue(false);
         }
      };
      ((AppDataSynchronizer)repository).syncAsync(callback);
   }

   public LoadingViewModel(DataSync jsonParserRepository) {
      if (jsonParserRepository == null) {
         Intrinsics.checkNotNullParameter(jsonParserRepository, "jsonParserRepository");
      }
      this.repository = jsonParserRepository;
      // Both LiveData hold no value until loadData runs.
      this.loading = new MutableLiveData();
      this.result = new MutableLiveData();
   }

   /**
    * Static accessors that return the mutable LiveData directly, bypassing the read-only getters.
    */
   public static final MutableLiveData getLoadingState(LoadingViewModel $this) {
      return $this.loading;
   }

   public static final MutableLiveData getResultState(LoadingViewModel $this) {
      return $this.result;
   }

   public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
      public final DataSync repository;

      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
         if (modelClass == null) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         }
         // A LoadingViewModel is returned for any requested class, so the cast to T only holds
         // when that class was asked for.
         return (T)(new LoadingViewModel(this.repository));
      }

      public ViewModelFactory(DataSync parserRepository) {
         if (parserRepository == null) {
            Intrinsics.checkNotNullParameter(parserRepository, "parserRepository");
         }
         this.repository = parserRepository;
      }
   }
}
