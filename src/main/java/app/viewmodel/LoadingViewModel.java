package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cache.loader.AppDataSynchronizer;
import app.core.ResultCallback;
import app.core.data.DataSync;

import b.r.p;
import b.r.u;
import b.r.v;

import g.i.b.d_2;

public final class LoadingViewModel extends u {
   public final DataSync repository;
   public p<Boolean> loading;
   public p<Boolean> result;

   public final LiveData<Boolean> getLoading() {
      return (LiveData)this.loading;
   }

   public final LiveData<Boolean> getResult() {
      return (LiveData)this.result;
   }

   public final void loadData() {
      this.loading.a(true);
      DataSync repository = this.repository;
      ResultCallback callback = new ResultCallback() {
         @Override
         public void onSuccess(Object value) {
            Boolean success = (Boolean) value;
            LoadingViewModel.this.loading.a(false);
            LoadingViewModel.this.result.a(success);
         }

         @Override
         public void onError(int apiErrorCode, String errorMessage) {
            LoadingViewModel.this.loading.a(false);
            LoadingViewModel.this.result.a(false);
         }
      };
      ((AppDataSynchronizer)repository).syncAsync(callback);
   }

   public LoadingViewModel(DataSync jsonParserRepository) {
      if (jsonParserRepository == null) {
         d_2.a("jsonParserRepository");
         throw null;
      }
      this.repository = jsonParserRepository;
      this.loading = new p();
      this.result = new p();
   }

   public static final p getLoadingState(LoadingViewModel $this) {
      return $this.loading;
   }

   public static final p getResultState(LoadingViewModel $this) {
      return $this.result;
   }

   public static final class ViewModelFactory extends v.d_2 {
      public final DataSync repository;

      @Override
      public <T extends u> T a(Class<T> modelClass) {
         if (modelClass == null) {
            d_2.a("modelClass");
            throw null;
         }
         return (T)(new LoadingViewModel(this.repository));
      }

      public ViewModelFactory(DataSync parserRepository) {
         if (parserRepository == null) {
            d_2.a("parserRepository");
            throw null;
         }
         this.repository = parserRepository;
      }
   }
}
