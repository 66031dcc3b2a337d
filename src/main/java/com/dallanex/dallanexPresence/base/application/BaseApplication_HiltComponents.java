/*
 * Declares the Dagger component tree behind Hilt injection for the app, with one singleton root
 * and nested subcomponents for retained activity state, activities, view models, fragments, views
 * and services. Parent and child are linked by the small builder modules near the top: the root
 * installs the modules for the retained-activity and service components, the retained-activity
 * component installs those for activity and view-model components, and so on down the tree. Each
 * child can use every binding of its ancestors, so app-wide modules on the root reach every
 * screen. Each injectable Android class is wired in by listing its injector interface on the
 * component whose scope matches its lifetime.
 */
package com.dallanex.dallanexPresence.base.application;

import com.dallanex.dallanexPresence.di.CommonUseCaseModule;
import com.dallanex.dallanexPresence.di.DatabaseModule;
import com.dallanex.dallanexPresence.di.DispatcherModule;
import com.dallanex.dallanexPresence.di.NetworkModule;
import com.dallanex.dallanexPresence.di.ServiceModule;
import com.dallanex.dallanexPresence.features.allegioncmsstatus.view.AllegionCmsStatusFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.glimpse.view.GlimpseFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.AboutFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.PrivacyPolicyFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view.ContactDallanexFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view.DigitalKeysFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.ElevatorFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.NotificationDetailFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.NotificationFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.ParkingFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen.DallanexAlertPlaystoreScreenFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.ProfileFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view.RemoteUnlockFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.ConfirmPinFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.CurrentPinFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.TemporaryPinFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos.HowToVideosFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos.VideoPlayerFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.ImportantDocFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq.LocationFAQActivity_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view.TutorialsFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view.AdvanceUserSettingFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view.UserSettingFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity_GeneratedInjector;
import com.dallanex.dallanexPresence.features.home.view.fragment.home.HomeFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.mykastletab.MykastleTabFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.readerprocess.view.ProcessReaderFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.fragment.eula.EndUserLicenseFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.PinVerificationFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.SetPinFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.SplashFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.ValidateUserFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.WelcomeFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.reminder.ReminderFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.updatenumber.view.VerifyNumberViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.UpdatePhoneNumberFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel_HiltModules;
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.UpdateNumberByTextFragment_GeneratedInjector;
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel_HiltModules;
import com.dallanex.dallanexPresence.services.AppFirebaseMessagingService_GeneratedInjector;
import com.dallanex.visitormanagement.ui.VisitorMainActivity_GeneratedInjector;
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel_HiltModules;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

public final class BaseApplication_HiltComponents {
  /**
   * A private constructor with no body, so the outer class is never instantiated and only groups
   * the nested component and module types.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC as a subcomponent lets any component that installs this module obtain
   * that child's builder. SingletonC installs it, which makes the retained-activity component a
   * direct child of the root and gives it every singleton binding. The DisableInstallInCheck flag
   * lets Hilt accept this module although it carries no InstallIn target.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
  }

  /**
   * Installed only by ActivityRetainedC, so each activity component hangs below a
   * retained-activity component and shares its retained-scope objects and its view model key set.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
  }

  /**
   * Installed in ActivityRetainedC and not in ActivityC, so the view model component sits beside
   * the activity component below the retained-activity component. Its bindings then never reach
   * activity-scoped objects. ActivityC reaches the builder only through that shared parent.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
  }

  /**
   * Installed by ActivityC, so a plain view component can reach activity bindings but not fragment
   * bindings, which is what separates it from ViewWithFragmentC.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
  }

  /**
   * Installed by ActivityC, which places each fragment component under an activity component so
   * fragment injections can use activity-scoped and retained-scope bindings as well as singletons.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
  }

  /**
   * Installed only by FragmentC, so ViewWithFragmentC can exist only under a fragment component
   * and its views can receive fragment-scoped bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Installed on SingletonC, which makes the service component a direct child of the root, outside
   * the activity branch, so services see only singleton bindings and their own scope.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
  }

  /**
   * Service component with no modules of its own. It lists AppFirebaseMessagingService as its only
   * injector, so any service-scoped object is shared only within one component instance, and
   * everything else it needs must come from the singleton graph.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements AppFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
  }

  /**
   * Fragment-level component with one injector interface per injectable fragment. Implementing an
   * injector interface gives this component whatever injection methods that interface declares, so
   * a fragment left out of this list can't be injected through it. FragmentEntryPoint lets a
   * fragment fetch its default view model factory from here. The ViewWithFragment builder entry
   * point, backed by the builder module in this annotation, lets views inside a fragment build
   * their own child component. FragmentScoped objects are created once per fragment component, and
   * the fragment's child views share them.
   */
  @Subcomponent(
      modules = BaseApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements GlimpseFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      PrivacyPolicyFragment_GeneratedInjector,
      ContactDallanexFragment_GeneratedInjector,
      DigitalKeysFragment_GeneratedInjector,
      ElevatorFragment_GeneratedInjector,
      NotificationDetailFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      ParkingFragment_GeneratedInjector,
      DallanexAlertPlaystoreScreenFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      RemoteUnlockFragment_GeneratedInjector,
      ConfirmPinFragment_GeneratedInjector,
      CurrentPinFragment_GeneratedInjector,
      TemporaryPinFragment_GeneratedInjector,
      HowToVideosFragment_GeneratedInjector,
      VideoPlayerFragment_GeneratedInjector,
      ImportantDocFragment_GeneratedInjector,
      TutorialsFragment_GeneratedInjector,
      AdvanceUserSettingFragment_GeneratedInjector,
      UserSettingFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      MykastleTabFragment_GeneratedInjector,
      ProcessReaderFragment_GeneratedInjector,
      EndUserLicenseFragment_GeneratedInjector,
      PinVerificationFragment_GeneratedInjector,
      SetPinFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      ValidateUserFragment_GeneratedInjector,
      WelcomeFragment_GeneratedInjector,
      ReminderFragment_GeneratedInjector,
      AllegionCmsStatusFragment_GeneratedInjector,
      VerifyNumberFragment_GeneratedInjector,
      UpdatePhoneNumberFragment_GeneratedInjector,
      UpdateNumberByTextFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * View component for views whose context leads back to a fragment, so it inherits fragment,
   * activity, retained and singleton bindings. It lists no injector interface, so no view class
   * gets injected through it until one is added.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * Activity-level component for the four injectable activities, including VisitorMainActivity
   * from the visitor management package, which thus shares the same singleton graph and retained
   * view model keys as the main app screens. The two builder modules make fragment and plain view
   * components its children, and the two builder entry points expose those builders to the
   * library's component managers. The ActivityEntryPoint and the creator entry point give Hilt
   * what it needs to build the activity's default view model factory. The two wrapper modules add
   * bindings the library supplies for every activity.
   */
  @Subcomponent(
      modules = {
      BaseApplication_HiltComponents.FragmentCBuilderModule.class,
      BaseApplication_HiltComponents.ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements LocationFAQActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      VisitorMainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Supplies the builder for ViewModelC to the view model factory. ViewModelCBuilderModule is
    // installed on the parent ActivityRetainedC, not here, and child components see parent
    // bindings, so this component can expose that builder.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // The view model classes the KeyModules in ActivityRetainedC contribute (Hilt 2.51 keys them
    // by class).
    @Override
    @HiltViewModelMap.KeySet
    public abstract Map<Class<?>, Boolean> getViewModelKeys();
  }

  /**
   * Plain view component below ActivityC. It has no injector interfaces and no modules of its own.
   * It is ViewScoped like ViewWithFragmentC, but it sits on a separate branch, so the two never
   * share view-scoped instances.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
  }

  /**
   * Retained-activity component, whose ActivityRetainedScoped objects live across the activity
   * components created beneath it. Each view model's KeyModule here feeds the key set that
   * ActivityC reads through getViewModelKeys. Each view model with a KeyModule in this list also
   * has its BindsModule in ViewModelC, 30 of each. A new view model needs both entries, or it is
   * either unknown to the factory or has no provider. The lifecycle wrapper module and entry point
   * expose this component's retained lifecycle, and the activity builder entry point lets the
   * component manager create ActivityC children.
   */
  @Subcomponent(
      modules = {
      AboutViewModel_HiltModules.KeyModule.class,
      AdvanceUserSettingsViewModel_HiltModules.KeyModule.class,
      AllegionCmsStatusViewModel_HiltModules.KeyModule.class,
      BaseApplication_HiltComponents.ActivityCBuilderModule.class,
      BaseApplication_HiltComponents.ViewModelCBuilderModule.class,
      ConfirmPinViewModel_HiltModules.KeyModule.class,
      ContactkastleViewModel_HiltModules.KeyModule.class,
      CurrentPinViewModel_HiltModules.KeyModule.class,
      DigitalClassViewModel_HiltModules.KeyModule.class,
      ElevatorPrefrencesViewModel_HiltModules.KeyModule.class,
      GlimpseViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeActivityViewModel_HiltModules.KeyModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      ImportantDocViewModel_HiltModules.KeyModule.class,
      MyDallanexViewModel_HiltModules.KeyModule.class,
      NotificationViewModel_HiltModules.KeyModule.class,
      ParkingViewModel_HiltModules.KeyModule.class,
      PinVerificationViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      ReaderProcessViewModel_HiltModules.KeyModule.class,
      RegisterViewModel_HiltModules.KeyModule.class,
      RemoteUnlockViewModel_HiltModules.KeyModule.class,
      SetPinViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      TemporaryPinViewModel_HiltModules.KeyModule.class,
      UpdateNumberuByTextViewModel_HiltModules.KeyModule.class,
      UpdatePhoneNumberViewModel_HiltModules.KeyModule.class,
      UserSettingsViewModel_HiltModules.KeyModule.class,
      ValidateUserViewModel_HiltModules.KeyModule.class,
      VerifyNumberViewModel_HiltModules.KeyModule.class,
      VisitorViewModel_HiltModules.KeyModule.class,
      WelcomeViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * View model component. Each view model's BindsModule adds its provider here, and
   * ViewModelFactoriesEntryPoint exposes those providers to the Hilt view model factory. The
   * factory checks a requested class against the key set from ActivityRetainedC and then builds it
   * from one of these providers. ViewModelScoped objects are shared only within a single component
   * instance, and the component has no access to activity or fragment bindings, because it
   * descends straight from ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
      AboutViewModel_HiltModules.BindsModule.class,
      AdvanceUserSettingsViewModel_HiltModules.BindsModule.class,
      AllegionCmsStatusViewModel_HiltModules.BindsModule.class,
      ConfirmPinViewModel_HiltModules.BindsModule.class,
      ContactkastleViewModel_HiltModules.BindsModule.class,
      CurrentPinViewModel_HiltModules.BindsModule.class,
      DigitalClassViewModel_HiltModules.BindsModule.class,
      ElevatorPrefrencesViewModel_HiltModules.BindsModule.class,
      GlimpseViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeActivityViewModel_HiltModules.BindsModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      ImportantDocViewModel_HiltModules.BindsModule.class,
      MyDallanexViewModel_HiltModules.BindsModule.class,
      NotificationViewModel_HiltModules.BindsModule.class,
      ParkingViewModel_HiltModules.BindsModule.class,
      PinVerificationViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      ReaderProcessViewModel_HiltModules.BindsModule.class,
      RegisterViewModel_HiltModules.BindsModule.class,
      RemoteUnlockViewModel_HiltModules.BindsModule.class,
      SetPinViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      TemporaryPinViewModel_HiltModules.BindsModule.class,
      UpdateNumberuByTextViewModel_HiltModules.BindsModule.class,
      UpdatePhoneNumberViewModel_HiltModules.BindsModule.class,
      UserSettingsViewModel_HiltModules.BindsModule.class,
      ValidateUserViewModel_HiltModules.BindsModule.class,
      VerifyNumberViewModel_HiltModules.BindsModule.class,
      VisitorViewModel_HiltModules.BindsModule.class,
      WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * Root component for the whole app, holding each Singleton binding once. Its modules come from
   * two sets. One is the app's own di package. The other is the visitormanagement package, whose
   * CommonUseCaseModule, NetworkModule and ServiceModule have the same simple names and so are
   * written fully qualified. Dagger rejects the graph if any two of these modules bind the same
   * key. ApplicationContextModule supplies the application context, and the two builder modules
   * make the retained-activity and service components its only direct children. The builder entry
   * points let Hilt's managers create those children, and FragmentGetContextFixEntryPoint exposes
   * the setting the fragment-context fix module provides.
   */
  @Component(
      modules = {
      ApplicationContextModule.class,
      BaseApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
      BaseApplication_HiltComponents.ServiceCBuilderModule.class,
      CommonUseCaseModule.class,
      com.dallanex.visitormanagement.ui.di.CommonUseCaseModule.class,
      DatabaseModule.class,
      DispatcherModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      NetworkModule.class,
      com.dallanex.visitormanagement.ui.di.NetworkModule.class,
      ServiceModule.class,
      com.dallanex.visitormanagement.ui.di.ServiceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
  }
}
