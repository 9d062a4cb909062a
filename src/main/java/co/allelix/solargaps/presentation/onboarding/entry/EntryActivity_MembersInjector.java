/*
 * Supplies EntryActivity with its presenter. injectMembers takes one presenter from the held
 * Provider and passes it to injectEntryPresenter, which writes it straight into the activity's
 * entryPresenter field.
 */
package co.allelix.solargaps.presentation.onboarding.entry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
    private final Provider<EntryPresenter<EntryPresenter.EntryView>> entryPresenterProvider;

    public EntryActivity_MembersInjector(Provider<EntryPresenter<EntryPresenter.EntryView>> entryPresenterProvider) {
        this.entryPresenterProvider = entryPresenterProvider;
    }

    public static MembersInjector<EntryActivity> create(Provider<EntryPresenter<EntryPresenter.EntryView>> entryPresenterProvider) {
        return new EntryActivity_MembersInjector(entryPresenterProvider);
    }

    @Override
    public void injectMembers(EntryActivity instance) {
        // Provider.get runs on every call. Whether two activities end up sharing one presenter
        // therefore depends on how that provider is bound, not on this class.
        injectEntryPresenter(instance, this.entryPresenterProvider.get());
    }

    public static void injectEntryPresenter(EntryActivity instance, EntryPresenter<EntryPresenter.EntryView> entryPresenter) {
        instance.entryPresenter = entryPresenter;
    }
}
