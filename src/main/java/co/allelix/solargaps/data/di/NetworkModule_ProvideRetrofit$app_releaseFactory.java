/*
 * Turns a Context, an OkHttpClient and a Gson into a Retrofit by handing them to
 * NetworkModule.provideRetrofit$app_release, and refuses a null result. Dagger calls get() through
 * the Factory interface. The static proxy method serves callers that already hold all three
 * objects.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofit$app_releaseFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call resolves the three providers in argument order and calls the module again, since
   * nothing is cached here. A null result makes Preconditions.checkNotNull throw
   * NullPointerException with the message shown.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit$app_release(contextProvider.get(), clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRetrofit$app_releaseFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofit$app_releaseFactory(module, contextProvider, clientProvider, gsonProvider);
  }

  /**
   * Same null rule as get(), but no provider is touched.
   */
  public static Retrofit proxyProvideRetrofit$app_release(NetworkModule instance,
      Context context, OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRetrofit$app_release(context, client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
