/*
 * Wires the app's objects together with Dagger and Hilt, as one tree of component classes rooted
 * at the application-wide singleton. Builders create child components: singleton to
 * activity-retained, then activity, then fragment, then view-with-fragment; activity also leads to
 * view, activity-retained to ViewModel, and singleton to service. Each child keeps references to
 * its parents and reads shared objects from them. The singleton holds the objects that exist once
 * per app: both ApiService types, the DifferentBaseUrlApiService and the DatabaseService. Use-case
 * objects and every ViewModel are built anew on each request from small switch-based providers
 * keyed by an integer id. The map of ViewModel class names, the provider ids and the set of
 * ViewModel keys must stay in step for the ViewModel factories to find each class.
 */
package com.dallanex.dallanexPresence.base.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.LazyClassKeyMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.dallanex.dallanexPresence.di.DatabaseModule;
import com.dallanex.dallanexPresence.di.DatabaseModule_ProvideDatabaseFactory;
import com.dallanex.dallanexPresence.di.DispatcherModule;
import com.dallanex.dallanexPresence.di.DispatcherModule_ProvidesIoDispatcherFactory;
import com.dallanex.dallanexPresence.di.NetworkModule;
import com.dallanex.dallanexPresence.di.ServiceModule;
import com.dallanex.dallanexPresence.di.ServiceModule_ProvideServiceInteractorFactory;
import com.dallanex.dallanexPresence.features.allegioncmsstatus.view.AllegionCmsStatusFragment;
import com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel;
import com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.glimpse.view.GlimpseFragment;
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel;
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.AboutFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.PrivacyPolicyFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view.ContactDallanexFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view.DigitalKeysFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.ElevatorFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.NotificationDetailFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.NotificationFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.ParkingFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen.DallanexAlertPlaystoreScreenFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.ProfileFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view.RemoteUnlockFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.ConfirmPinFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.CurrentPinFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.TemporaryPinFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos.HowToVideosFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos.VideoPlayerFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.ImportantDocFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq.LocationFAQActivity;
import com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view.TutorialsFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view.AdvanceUserSettingFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view.UserSettingFragment;
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel;
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity;
import com.dallanex.dallanexPresence.features.home.view.fragment.home.HomeFragment;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.mykastletab.MykastleTabFragment;
import com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel;
import com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.readerprocess.view.ProcessReaderFragment;
import com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel;
import com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity;
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel;
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.fragment.eula.EndUserLicenseFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.PinVerificationFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel;
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.SetPinFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel;
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.SplashFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel;
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.ValidateUserFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel;
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.WelcomeFragment;
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel;
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.reminder.ReminderFragment;
import com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberFragment;
import com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberViewModel;
import com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.UpdatePhoneNumberFragment;
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel;
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.UpdateNumberByTextFragment;
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel;
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dallanex.dallanexPresence.repository.interactor.usecaseimpl.CommonUseCaseImpl;
import com.dallanex.dallanexPresence.repository.network.ApiService;
import com.dallanex.dallanexPresence.repository.service.DatabaseService;
import com.dallanex.dallanexPresence.repository.service.NetworkService;
import com.dallanex.dallanexPresence.services.AppFirebaseMessagingService;
import com.dallanex.dallanexPresence.services.AppFirebaseMessagingService_MembersInjector;
import com.dallanex.visitormanagement.ui.VisitorMainActivity;
import com.dallanex.visitormanagement.ui.di.NetworkModule_ProvideApiFactory;
import com.dallanex.visitormanagement.ui.di.NetworkModule_ProvideDifferentBaseUrlApiFactory;
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService;
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel;
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component for the whole app: only the static builder can create it, and every other
 * component class below is reached through the SingletonCImpl instance it returns.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBaseApplication_HiltComponents_SingletonC {
  // Private so the only way in is builder(), which enforces the required context module before any
  // graph exists.
  private DaggerBaseApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty Builder, so two calls followed by build() give two independent
  // singleton graphs with separate ApiService and DatabaseService instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the singleton is built; only the application context module
  // is kept, and every other setter exists only to accept and discard its argument.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() fails if it is still null,
     * because the DatabaseService provider needs the application Context it supplies.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Null is rejected right away with a NullPointerException from checkNotNull rather than later
     * at build time; calling this twice keeps only the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Even though the module is dropped, a null argument still throws NullPointerException here,
      // so callers cannot pass null to these no-op setters either.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Two networkModule overloads exist because two different NetworkModule classes share a
      // simple name; this one takes the dallanexPresence module, and the overload below takes the
      // visitor-management one.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(
        com.dallanex.visitormanagement.ui.di.NetworkModule networkModule) {
      // The fully qualified type is needed because NetworkModule is already imported from the
      // dallanexPresence package; like the other overload, it only null-checks.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder serviceModule(com.dallanex.visitormanagement.ui.di.ServiceModule serviceModule) {
      // Same overload split as networkModule: the visitor-management ServiceModule and the
      // dallanexPresence ServiceModule share a simple name.
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Returns the interface type, so callers see only SingletonC and never the private
     * SingletonCImpl; the builder is not reset, so calling build() again makes a second graph from
     * the same context module.
     */
    public BaseApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, which is the one ordering rule for this builder: set the context module, then
      // build.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the innermost component for a View that lives inside a fragment; the four parent
  // components are fixed when the fragment component creates this builder, and only the View is
  // supplied later.
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final FragmentCImpl fragmentComponent;

    /**
     * Left mutable and null until view() is called, since the builder is handed out before the
     * caller has a View.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent, FragmentCImpl fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View fails here with NullPointerException, so build() can only ever see a missing
      // call, not a null value.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewWithFragmentC build() {
      // build() without a prior view() call throws IllegalStateException; the View is then passed
      // on but the component does not keep it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  // Same pattern as the view-with-fragment builder but one level shallower: it holds singleton,
  // activity-retained and activity parents, for Views attached directly to an activity.
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewC build() {
      // The View must have been set; otherwise IllegalStateException is thrown before any
      // component is created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  // Builds the per-ViewModel component; it is created by the activity component and handed to the
  // ViewModel factory, which must set both the SavedStateHandle and the ViewModelLifecycle before
  // build().
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are refused immediately; the factory that drives this builder is expected to
      // pass the handle of the ViewModel being created.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      // Both required values are checked in order, so a builder missing both reports the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() produces a fresh ViewModelCImpl with its own providers; nothing is cached
      // across ViewModels.
      return new ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  // Created by an activity component with its three ancestors fixed; the Fragment itself is
  // supplied per instance, and a missing fragment makes build() throw IllegalStateException.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The Fragment is handed to the component constructor but not stored there, since no binding
      // in the fragment component reads it.
      return new FragmentCImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  // Created by the activity-retained component; one builder run yields one activity component tied
  // to the given Activity, and build() throws if activity() was never called.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  // Builds the component that survives activity recreation; it takes only the singleton parent
  // because it sits directly under it.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private ActivityRetainedCBuilder(SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      // Every build() creates a new retained component with its own lazily created
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonComponent);
    }
  }

  // Created by the singleton for each Service; the Service must be set, non-null, before build()
  // or an exception is thrown.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonComponent;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonComponent, service);
    }
  }

  // Holds only references to its four ancestors; it offers no inject methods of its own, so
  // creating it has no effect beyond giving access to parent scopes.
  private static final class ViewWithFragmentCImpl extends BaseApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final FragmentCImpl fragmentComponent;

    /**
     * Self reference kept for symmetry with the other components, where such fields are passed
     * into providers; field initializers run before the constructor body, so it is never null.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The viewParam is required by the builder yet not stored, because no binding here depends on
     * the View.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent, FragmentCImpl fragmentComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  // Component for a View attached straight to an activity; like the fragment variant it only keeps
  // its parent references and does not store the View.
  private static final class ViewCImpl extends BaseApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  // Per-ViewModel component that supplies the map of ViewModel providers used by Hilt's ViewModel
  // factory; each instance owns 30 provider fields, one per ViewModel class.
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    /**
     * Set by its field initializer before the constructor body runs, so it is already non-null
     * when initialize() passes it into each SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these providers is wrapped in DoubleCheck, so each get() on them constructs a new
     * ViewModel; reuse of a ViewModel instance has to happen outside this class.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AdvanceUserSettingsViewModel> advanceUserSettingsViewModelProvider;

    private Provider<AllegionCmsStatusViewModel> allegionCmsStatusViewModelProvider;

    private Provider<ConfirmPinViewModel> confirmPinViewModelProvider;

    private Provider<ContactkastleViewModel> contactkastleViewModelProvider;

    private Provider<CurrentPinViewModel> currentPinViewModelProvider;

    private Provider<DigitalClassViewModel> digitalClassViewModelProvider;

    private Provider<ElevatorPrefrencesViewModel> elevatorPrefrencesViewModelProvider;

    private Provider<GlimpseViewModel> glimpseViewModelProvider;

    private Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ImportantDocViewModel> importantDocViewModelProvider;

    private Provider<MyDallanexViewModel> myDallanexViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<ParkingViewModel> parkingViewModelProvider;

    private Provider<PinVerificationViewModel> pinVerificationViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ReaderProcessViewModel> readerProcessViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<RemoteUnlockViewModel> remoteUnlockViewModelProvider;

    private Provider<SetPinViewModel> setPinViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TemporaryPinViewModel> temporaryPinViewModelProvider;

    private Provider<UpdateNumberuByTextViewModel> updateNumberuByTextViewModelProvider;

    private Provider<UpdatePhoneNumberViewModel> updatePhoneNumberViewModelProvider;

    private Provider<UserSettingsViewModel> userSettingsViewModelProvider;

    private Provider<ValidateUserViewModel> validateUserViewModelProvider;

    private Provider<VerifyNumberViewModel> verifyNumberViewModelProvider;

    private Provider<VisitorViewModel> visitorViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    /**
     * Parent references must be assigned before initialize(), because the switching providers
     * capture them at construction time.
     */
    private ViewModelCImpl(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      // Receives the SavedStateHandle and ViewModelLifecycle from the builder; initialize() takes
      // them as parameters but the providers it creates capture only the component references.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 29 in alphabetical order of the ViewModel simple names; the id given here
     * must equal the matching case label in SwitchingProvider.get(), or a class would be built for
     * the wrong key.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.advanceUserSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.allegionCmsStatusViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 2);
      this.confirmPinViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 3);
      this.contactkastleViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 4);
      this.currentPinViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 5);
      this.digitalClassViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 6);
      this.elevatorPrefrencesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 7);
      this.glimpseViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 8);
      this.homeActivityViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 10);
      this.importantDocViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 11);
      this.myDallanexViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 12);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 13);
      this.parkingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 14);
      this.pinVerificationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 15);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 16);
      this.readerProcessViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 17);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 18);
      this.remoteUnlockViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 19);
      this.setPinViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 20);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 21);
      this.temporaryPinViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 22);
      this.updateNumberuByTextViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 23);
      this.updatePhoneNumberViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 24);
      this.userSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 25);
      this.validateUserViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 26);
      this.verifyNumberViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 27);
      // Id 28 is the one ViewModel from the visitor-management package, and its case uses that
      // package's use case and dispatcher instead of the shared ones.
      this.visitorViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 28);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 29);
    }

    /**
     * Returns a map from ViewModel Class to provider that Hilt's factory uses to find how to build
     * a requested ViewModel; a new map is built on every call.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // LazyClassKeyMap lets entries be keyed by fully qualified class-name strings and still be
      // looked up by Class, so each string must exactly match the class name, or the lookup for
      // that ViewModel returns nothing. The expected size of 30 matches the number of put calls;
      // ImmutableMap's builder throws on duplicate keys at build().
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(30).put("com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel", ((Provider) advanceUserSettingsViewModelProvider)).put("com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel", ((Provider) allegionCmsStatusViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel", ((Provider) confirmPinViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel", ((Provider) contactkastleViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel", ((Provider) currentPinViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel", ((Provider) digitalClassViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel", ((Provider) elevatorPrefrencesViewModelProvider)).put("com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel", ((Provider) glimpseViewModelProvider)).put("com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel", ((Provider) homeActivityViewModelProvider)).put("com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel", ((Provider) importantDocViewModelProvider)).put("com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel", ((Provider) myDallanexViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel", ((Provider) parkingViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel", ((Provider) pinVerificationViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel", ((Provider) readerProcessViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel", ((Provider) registerViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel", ((Provider) remoteUnlockViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel", ((Provider) setPinViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel", ((Provider) temporaryPinViewModelProvider)).put("com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel", ((Provider) updateNumberuByTextViewModelProvider)).put("com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel", ((Provider) updatePhoneNumberViewModelProvider)).put("com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel", ((Provider) userSettingsViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel", ((Provider) validateUserViewModelProvider)).put("com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberViewModel", ((Provider) verifyNumberViewModelProvider)).put("com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel", ((Provider) visitorViewModelProvider)).put("com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build());
    }

    /**
     * Always empty: no ViewModel here is built through assisted injection, so every ViewModel
     * comes from the regular provider map above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * One class serves all 30 ViewModel providers; the id chosen at construction decides which
     * constructor get() calls, avoiding a separate provider class per ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonComponent;

      private final ActivityRetainedCImpl activityRetainedComponent;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and never changed, so a given provider always builds the same
       * ViewModel type; valid values are 0 through 29.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonComponent,
          ActivityRetainedCImpl activityRetainedComponent, ViewModelCImpl viewModelCImpl,
          int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel 
          // Each call asks the singleton for a new CommonUseCaseImpl, built on a fresh
          // NetworkService. It pairs this with the IO dispatcher from the dallanexPresence
          // DispatcherModule.
          return (T) new AboutViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 1: // com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel 
          return (T) new AdvanceUserSettingsViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 2: // com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel 
          return (T) new AllegionCmsStatusViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 3: // com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel 
          return (T) new ConfirmPinViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 4: // com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel 
          return (T) new ContactkastleViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 5: // com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel 
          return (T) new CurrentPinViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 6: // com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel 
          return (T) new DigitalClassViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel 
          return (T) new ElevatorPrefrencesViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 8: // com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel 
          return (T) new GlimpseViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 9: // com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel 
          return (T) new HomeActivityViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 10: // com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 11: // com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel 
          return (T) new ImportantDocViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // MyDallanexViewModel is one of the three ViewModels, with Profile and VerifyNumber,
          // whose constructor takes only the use case and no dispatcher.
          case 12: // com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel 
          return (T) new MyDallanexViewModel(singletonComponent.commonUseCaseImpl());

          case 13: // com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel 
          return (T) new NotificationViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 14: // com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel 
          return (T) new ParkingViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 15: // com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel 
          return (T) new PinVerificationViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 16: // com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel 
          // As with case 12, only the use case is passed; each get() still creates a new
          // CommonUseCaseImpl and NetworkService for it.
          return (T) new ProfileViewModel(singletonComponent.commonUseCaseImpl());

          case 17: // com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel 
          return (T) new ReaderProcessViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 18: // com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel 
          return (T) new RegisterViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 19: // com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel 
          return (T) new RemoteUnlockViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 20: // com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel 
          return (T) new SetPinViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 21: // com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel 
          return (T) new SplashViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 22: // com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel 
          return (T) new TemporaryPinViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 23: // com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel 
          return (T) new UpdateNumberuByTextViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 24: // com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel 
          return (T) new UpdatePhoneNumberViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 25: // com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel 
          return (T) new UserSettingsViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 26: // com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel 
          return (T) new ValidateUserViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 27: // com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberViewModel 
          // VerifyNumberViewModel takes just the use case, the last of the three single-argument
          // constructors in this switch.
          return (T) new VerifyNumberViewModel(singletonComponent.commonUseCaseImpl());

          case 28: // com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel 
          // The dispatcher comes from the visitor-management ServiceModule factory, not from the
          // dallanexPresence DispatcherModule used by the other 29 cases; the use case wraps a
          // visitor NetworkService built from two singleton API services.
          return (T) new VisitorViewModel(singletonComponent.visitorCommonUseCaseImpl(), com.dallanex.visitormanagement.ui.di.ServiceModule_ProvideDispachersFactory.provideDispachers());

          case 29: // com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel 
          return (T) new WelcomeViewModel(singletonComponent.commonUseCaseImpl(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // An id outside 0 to 29 throws AssertionError carrying the id, which can only happen if
          // initialize() and this switch fall out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Fragment-level component; it exposes Hilt's ViewModel factory source and the builder for views
  // inside the fragment, and its inject methods do nothing.
  private static final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final FragmentCImpl fragmentComponentImpl = this;

    private FragmentCImpl(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent, Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Delegates to the activity component, so a fragment gets the same ViewModel key set and a
     * ViewModel builder tied to the same activity-retained parent as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment parent, so the view-with-fragment component sees this
      // fragment's whole ancestor chain.
      return new ViewWithFragmentCBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl);
    }

    /**
     * Empty body: the fragment has no fields that this component injects, so the method exists
     * only to satisfy the interface; any dependencies these fragments need must reach them another
     * way, such as through their ViewModels.
     */
    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
    }

    @Override
    public void injectAdvanceUserSettingFragment(
        AdvanceUserSettingFragment advanceUserSettingFragment) {
    }

    @Override
    public void injectAllegionCmsStatusFragment(
        AllegionCmsStatusFragment allegionCmsStatusFragment) {
    }

    @Override
    public void injectConfirmPinFragment(ConfirmPinFragment confirmPinFragment) {
    }

    @Override
    public void injectContactDallanexFragment(ContactDallanexFragment contactDallanexFragment) {
    }

    @Override
    public void injectCurrentPinFragment(CurrentPinFragment currentPinFragment) {
    }

    @Override
    public void injectDigitalKeysFragment(DigitalKeysFragment digitalKeysFragment) {
    }

    @Override
    public void injectElevatorFragment(ElevatorFragment elevatorFragment) {
    }

    @Override
    public void injectEndUserLicenseFragment(EndUserLicenseFragment endUserLicenseFragment) {
    }

    @Override
    public void injectGlimpseFragment(GlimpseFragment glimpseFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectHowToVideosFragment(HowToVideosFragment howToVideosFragment) {
    }

    @Override
    public void injectImportantDocFragment(ImportantDocFragment importantDocFragment) {
    }

    @Override
    public void injectDallanexAlertPlaystoreScreenFragment(
        DallanexAlertPlaystoreScreenFragment dallanexAlertPlaystoreScreenFragment) {
    }

    @Override
    public void injectMykastleTabFragment(MykastleTabFragment mykastleTabFragment) {
    }

    @Override
    public void injectNotificationDetailFragment(
        NotificationDetailFragment notificationDetailFragment) {
    }

    @Override
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
    }

    @Override
    public void injectParkingFragment(ParkingFragment parkingFragment) {
    }

    @Override
    public void injectPinVerificationFragment(PinVerificationFragment pinVerificationFragment) {
    }

    @Override
    public void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment) {
    }

    @Override
    public void injectProcessReaderFragment(ProcessReaderFragment processReaderFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectReminderFragment(ReminderFragment reminderFragment) {
    }

    @Override
    public void injectRemoteUnlockFragment(RemoteUnlockFragment remoteUnlockFragment) {
    }

    @Override
    public void injectSetPinFragment(SetPinFragment setPinFragment) {
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
    }

    @Override
    public void injectTemporaryPinFragment(TemporaryPinFragment temporaryPinFragment) {
    }

    @Override
    public void injectTutorialsFragment(TutorialsFragment tutorialsFragment) {
    }

    @Override
    public void injectUpdateNumberByTextFragment(
        UpdateNumberByTextFragment updateNumberByTextFragment) {
    }

    @Override
    public void injectUpdatePhoneNumberFragment(
        UpdatePhoneNumberFragment updatePhoneNumberFragment) {
    }

    @Override
    public void injectUserSettingFragment(UserSettingFragment userSettingFragment) {
    }

    @Override
    public void injectValidateUserFragment(ValidateUserFragment validateUserFragment) {
    }

    @Override
    public void injectVerifyNumberFragment(VerifyNumberFragment verifyNumberFragment) {
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
    }
  }

  // Component that outlives activity recreation; it owns one ActivityRetainedLifecycle and is the
  // parent passed to both activity and ViewModel builders.
  private static final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonComponent;

    /**
     * Initialized before the constructor body runs, so initialize() can safely hand it to the
     * SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck below, so the first get() creates the lifecycle and later calls on
     * this component return that same object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck memoizes the result with double-checked locking, which keeps one lifecycle per
      // retained component even if two threads ask at once.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder each call; all activities built from it share this retained
      // component and therefore the same lifecycle object.
      return new ActivityCBuilder(singletonComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Triggers creation on first call; later calls return the cached lifecycle from the
      // DoubleCheck wrapper.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case variant of the switching provider; id 0 is the only valid value.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonComponent;

      private final ActivityRetainedCImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonComponent,
          ActivityRetainedCImpl activityRetainedComponentImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains the lifecycle from Hilt's own module factory; caching is handled by the
          // DoubleCheck wrapper around this provider, not here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError with the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds the app-wide objects; four providers are memoized, while the network services and use
  // cases are rebuilt on every request from those shared pieces.
  private static final class SingletonCImpl extends BaseApplication_HiltComponents.SingletonC {
    /**
     * Kept so that the DatabaseService provider can obtain the application Context lazily, on its
     * first get().
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference set before the constructor body, used to give each SwitchingProvider a way
     * back to this component's fields.
     */
    private final SingletonCImpl singletonComponentImpl = this;

    /**
     * dallanexPresence API client; one instance per singleton component, created on the first
     * network service request.
     */
    private Provider<ApiService> provideApiProvider;

    /**
     * One DatabaseService for the whole component, shared by every use case and by the messaging
     * service injection.
     */
    private Provider<DatabaseService> provideDatabaseProvider;

    /**
     * Visitor-management API client, a different type from provideApiProvider despite the same
     * simple name, hence the fully qualified type.
     */
    private Provider<com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService> provideVisitorApiProvider;

    /**
     * Second visitor-management API client; each visitor NetworkService receives both this and the
     * visitor ApiService.
     */
    private Provider<DifferentBaseUrlApiService> provideDifferentBaseUrlApiProvider;

    /**
     * Stores the module before initialize() so the database provider can read it when it is first
     * called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: each call wraps the shared ApiService in a new NetworkService, so two callers
     * get distinct NetworkService objects over one API client.
     */
    private NetworkService networkService() {
      return new NetworkService(provideApiProvider.get());
    }

    /**
     * Builds a fresh use case from a new NetworkService and the shared DatabaseService; every
     * ViewModel and every service injection that calls this gets its own CommonUseCaseImpl.
     */
    private CommonUseCaseImpl commonUseCaseImpl() {
      return ServiceModule_ProvideServiceInteractorFactory.provideServiceInteractor(networkService(), provideDatabaseProvider.get());
    }

    /**
     * Like networkService(), this creates a new visitor NetworkService each call but pulls both
     * API clients from memoized providers, so they are shared.
     */
    private com.dallanex.visitormanagement.ui.repository.network.service.NetworkService visitorNetworkService(
        ) {
      return new com.dallanex.visitormanagement.ui.repository.network.service.NetworkService(provideVisitorApiProvider.get(), provideDifferentBaseUrlApiProvider.get());
    }

    private com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl.CommonUseCaseImpl visitorCommonUseCaseImpl(
        ) {
      // Unlike the dallanexPresence use case, this one takes no DatabaseService.
      return com.dallanex.visitormanagement.ui.di.ServiceModule_ProvideServiceInteractorFactory.provideServiceInteractor(visitorNetworkService());
    }

    /**
     * Creates the four memoized providers; none of them runs its factory here, so no API client or
     * database exists until first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Ids 0 to 3 here must match the case labels in this class's SwitchingProvider; a mismatch
      // would make get() return an object of the wrong type, failing only at the caller's cast.
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonComponentImpl, 0));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseService>(singletonComponentImpl, 1));
      this.provideVisitorApiProvider = DoubleCheck.provider(new SwitchingProvider<com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService>(singletonComponentImpl, 2));
      this.provideDifferentBaseUrlApiProvider = DoubleCheck.provider(new SwitchingProvider<DifferentBaseUrlApiService>(singletonComponentImpl, 3));
    }

    /**
     * Nothing is injected into the application object, so this method only satisfies the component
     * interface.
     */
    @Override
    public void injectBaseApplication(BaseApplication baseApplication) {
    }

    /**
     * An empty set means no module supplies a value for this Hilt flag, so Hilt falls back to its
     * default behaviour for fragment contexts.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each retained component built from this starts with its own lifecycle but shares this
      // singleton's API clients and database.
      return new ActivityRetainedCBuilder(singletonComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder tied to this singleton; the ServiceCImpl it builds reads shared
      // objects straight from here.
      return new ServiceCBuilder(singletonComponentImpl);
    }

    /**
     * Switching provider for the singleton's four memoized bindings; it only runs inside
     * DoubleCheck, so each case executes at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonComponentImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Selects the factory call for the id fixed in initialize(); the cast to T depends on that
        // pairing being correct.
        switch (id) {
          case 0: // com.dallanex.dallanexPresence.repository.network.ApiService 
          // Fully qualified because the imported NetworkModule_ProvideApiFactory is the
          // visitor-management one used in case 2.
          return (T) com.dallanex.dallanexPresence.di.NetworkModule_ProvideApiFactory.provideApi();

          case 1: // com.dallanex.dallanexPresence.repository.service.DatabaseService 
          // Reads the stored ApplicationContextModule to get the application Context and passes it
          // to the database factory; this is why build() requires that module.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

          case 2: // com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService 
          // Visitor-management ApiService, a different type from the dallanexPresence ApiService in
          // case 0.
          return (T) NetworkModule_ProvideApiFactory.provideApi();

          case 3: // com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService 
          // Uses the imported visitor-management factory; its result is kept by the DoubleCheck
          // wrapper and shared by every visitor NetworkService.
          return (T) NetworkModule_ProvideDifferentBaseUrlApiFactory.provideDifferentBaseUrlApi();

          // Reached only for an id outside 0 to 3, and throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component; its only real work is member injection for the Firebase messaging
  // service.
  private static final class ServiceCImpl extends BaseApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonComponent;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service instance is required by the builder but not stored, since injection does not
     * read it.
     */
    private ServiceCImpl(SingletonCImpl singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }

    /**
     * Public entry point required by the component interface; it forwards to the private helper,
     * which does the actual field injection.
     */
    @Override
    public void injectAppFirebaseMessagingService(AppFirebaseMessagingService appFirebaseMessagingService) {
      injectAppFirebaseMessagingService2(appFirebaseMessagingService);
    }

    /**
     * Returns the instance so it can be chained, and the annotation marks that callers may ignore
     * that return value, as the public method does.
     */
    @CanIgnoreReturnValue
    private AppFirebaseMessagingService injectAppFirebaseMessagingService2(
        AppFirebaseMessagingService instance) {
      // The service receives the singleton DatabaseService, the same instance its use case below
      // will also use.
      AppFirebaseMessagingService_MembersInjector.injectDatabaseService(instance, singletonComponent.provideDatabaseProvider.get());
      // A new CommonUseCaseImpl is built for this service; it is not shared with any ViewModel
      // even though both rest on the same API client and database.
      AppFirebaseMessagingService_MembersInjector.injectCommonUseCase(instance, singletonComponent.commonUseCaseImpl());
      return instance;
    }
  }

  // Activity-level component; it supplies the ViewModel keys and factory used by Hilt for the
  // activity and, through delegation, for its fragments.
  private static final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Combines the ViewModel key map with a new ViewModelCBuilder; the factory later builds a
     * ViewModel component through that builder when a listed ViewModel is requested.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory and a new ViewModelCBuilder are made on every call, so nothing here is
      // cached between activities or fragments.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
    }

    /**
     * Tells Hilt which ViewModel classes it may create; the keys come from each ViewModel's key
     * module, and the set should match the 30 names in getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps.asMap turns the set of 30 class-name strings into a map where every value is true,
      // and LazyClassKeyMap lets it be queried by Class; ImmutableSet.of drops duplicates
      // silently, unlike the ImmutableMap builder in getHiltViewModelMap.
      return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.<String>of(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CurrentPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlimpseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ImportantDocViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ParkingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RemoteUnlockViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SetPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VisitorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()), key -> true));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Separate from the builder inside getHiltInternalFactoryFactory; each call again creates a
      // fresh builder bound to this activity's retained parent.
      return new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every fragment hosted by this activity gets a component whose activity parent is this
      // instance.
      return new FragmentCBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views attached directly to the activity get the shorter parent chain without a fragment.
      return new ViewCBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * Empty like the fragment inject methods: no fields of these activities are injected here, and
     * each activity's ViewModels come through the factory chain above.
     */
    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void injectLocationFAQActivity(LocationFAQActivity locationFAQActivity) {
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
    }

    @Override
    public void injectVisitorMainActivity(VisitorMainActivity visitorMainActivity) {
    }
  }
}
