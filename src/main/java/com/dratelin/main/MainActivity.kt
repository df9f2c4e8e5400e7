/*
 * Builds and runs the main screen: a full-width navigation drawer whose menu depends on the user's
 * role, the client flavor and settings fetched by MainViewModel, plus a NavController that swaps
 * fragments and switches the toolbar and status bar per destination. onCreate finds the header
 * views, inflates the navigation graph and the role's menu, and applies visibility rules; LiveData
 * observers then change item visibility and attach click handlers as server results arrive. The
 * actions toggle, the previous-content switch and each search keystroke clear and rebuild the
 * menu, so the click handlers and visibility rules are applied again after every rebuild, and
 * searchableMenuItems keeps the items the search filters. onStart checks for deleted offline
 * videos, onResume and onPause reinstall the search listeners, and a receiver registered in
 * onCreate and unregistered in onDestroy refreshes the header avatar.
 */
package com.dratelin.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.doOnTextChanged
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionManager
import com.dratelin.core.Activities
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.custom.callbacks.NavigationToolbarButtonInterceptor
import com.dratelin.core.getCurrentNavigationFragment
import com.dratelin.core.intentTo
import com.dratelin.core.utils.android.MailboxUpdateListener
import com.dratelin.core.utils.android.getCurrentFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.core.utils.android.openWebView
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.user.ProgramAcademy
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.utils.openApp
import com.dratelin.data.utils.toNavigationResource
import com.dratelin.main.databinding.HeaderActivityMainNavigationViewBinding
import com.dratelin.main.fragment.MainFragment
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.notigation.NavigationHandler
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Also acts as the MailboxUpdateListener: onMailboxUpdated asks MainFragment to reload its mailbox
 * count, but only when MainFragment is the current fragment.
 */
internal class MainActivity : BaseToolbarActivity(), MailboxUpdateListener {

    /**
     * Used only by handelNotificationNavigation, which gives it the notification's event and body
     * together with navController.
     */
    @Inject
    lateinit var navigationHandler: NavigationHandler

    private var drawerLayoutRoot: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    private var navigationViewHeader: View? = null
    private var navigationViewHeaderBinding: HeaderActivityMainNavigationViewBinding? = null
    /**
     * The drawer's menu, taken in findViews and taken again after the actions toggle. Nearly every
     * visibility rule goes through it with safe calls, so without a navigation view those rules do
     * nothing.
     */
    private var navigationMenu: Menu? = null
    private var imageViewClose: ImageView? = null
    private var editTextSearch: EditText? = null
    private var imageViewToggleActionsMenu: ImageView? = null
    private var imageViewClearSearch: ImageView? = null
    private var textViewSchoolName: AppCompatTextView? = null
    /**
     * focusTarget and focusTime hold the view that last gained focus outside the restore window
     * and when that happened. Only the focus listener in handleNavigationSearchView reads or
     * writes them.
     */
    private var focusTarget: View? = null
    private var focusTime = 0L
    /**
     * Resolved on first access, which must come after setContentView because the lookup needs the
     * nav host view in the inflated layout.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.fragment_activity_main_navigation)
    }

    /**
     * The item list the drawer search filters. The actions toggle and the previous-content switch
     * replace it with a snapshot of the rebuilt menu.
     */
    private var searchableMenuItems: MutableList<MenuItem?>? = null
    /**
     * Kept so handleNavigationSearchView can remove the previous watcher before it adds a new one;
     * without that, each onResume and onPause would stack another watcher.
     */
    private var searchTextWatcher: TextWatcher? = null

    @Inject
    lateinit var viewModel: MainViewModel

    private var scoreTextView: AppCompatTextView? = null
    private var navigationOnClickListener: View.OnClickListener? = null
    private var userAvatar: AppCompatImageView? = null
    /**
     * Starts false and is set from school settings. The success partners item becomes visible only
     * while this is true, so until settings arrive the item stays hidden.
     */
    private var cinspireSchoolSettingsFlag: Boolean? = false
    private var successRatingMessage: String? = null
    private var childImage: ImageView? = null
    /**
     * The decor-view flags that coloredStatusBar restores. Nothing here assigns it, so it stays 0
     * and that call clears the layout flags set by transparentStatusBar.
     */
    private var systemUiVisibility = 0
    /**
     * Ids sent to the deleted-attachment check in checkDeletedAttachment, replaced on each check.
     */
    private var videosIds: List<String> = mutableListOf()
    /**
     * Collects deleted attachments from successful check results. Nothing clears it, so every
     * entry added stays for the life of the activity.
     */
    private var deletedAttachments: MutableList<DeletedAttachment?> = ArrayList()

    /**
     * Loads the image URL from the newUserProfileImage extra into the header avatar, cropped to a
     * circle. If the avatar view was not found, the broadcast is ignored.
     */
    private val userProfilePictureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            userAvatar?.let {
                GlideApp.with(this@MainActivity)
                    .load(intent?.getStringExtra("newUserProfileImage"))
                    .circleCrop()
                    .into(it)
            }
        }
    }

    /**
     * Order matters here: views are found before the binding and the menu, and the menu is built
     * before its visibility rules run. The graph is set before the destination listener and before
     * onPostCreate wires the drawer. The flavor overrides and important links come last so they
     * act on the finished menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Registers the view model as an observer, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        findViews()
        initBinding()
        getEduMallLink()
        saveAndGetSchoolSetting()
        // Setting the graph before the listener is added means the listener gets the start
        // destination at once, and that sets the first toolbar and status bar state.
        initNavigationGraph()
        initNavController()
        initNavigationViewActions()
        initDrawerLayoutCloseListener()
        hideSuccessPartnersForGlobalSchools()
        // The header button that switches between the role menu and the actions menu is shown only
        // when the view model allows it.
        imageViewToggleActionsMenu?.visibility =
            if (viewModel.canShowActionMenu()) View.VISIBLE else View.GONE
        handleNavigationMenu()
        handleGuardianWeeklyPlanVisibility()
        parentCases()
        adminCase()
        // Runs after the graph is set because it may navigate with navController for an event
        // carried by the launching intent.
        handelNotificationNavigation()
        handleSideMenuVisibility()
        setTextPreviousCurrentContent()
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app reach the
        // receiver. It must be unregistered in onDestroy, which pairs with this call.
        ContextCompat.registerReceiver(
            this,
            userProfilePictureReceiver,
            IntentFilter("USER_IMAGE_CHANGED"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        tarbyhNamouthajiyahSchoolsSpecifications()
        setupImportantLinks()
    }

    /**
     * Applies prefs-driven and flavor-driven visibility to the current menu. It runs again after
     * every rebuild, because re-inflating restores each item's default visibility from the menu
     * resource.
     */
    private fun handleSideMenuVisibility() {
        // The edu mall item is shown for any setting except NOT_ALLOWED, so a null or unknown
        // value shows it, while chat below is only ever hidden and is never shown here.
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_edu_mall)
            ?.isVisible = prefs.enableEdumall != NOT_ALLOWED
        if (prefs.schoolChat == NOT_ALLOWED) {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_chat)
                ?.isVisible = false
        }
        // Compares with the Int constant NOT_ALLOWED_PAYMENT, unlike the String NOT_ALLOWED used
        // for the other prefs above.
        prefs.enablePaymentOnStudent.let {
            if (it == NOT_ALLOWED_PAYMENT) {
                navigationMenu
                    ?.findItem((R.id.item_menu_activity_main_navigation_view_online_claims_invoices_student))
                    ?.isVisible = false
            }
        }

        // The partner library and the clicker courses items appear only in one client flavor.
        // Every other flavor hides both and then applies the guardian weekly plan rule again.
        if (BuildConfig.CLIENT == FLAVOR_CLIENT_ETALEEM_PAKISTAN) {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)
                ?.isVisible = true
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_courses_pakistan_clicker)
                ?.isVisible = true
        } else {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)
                ?.isVisible = false
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_courses_pakistan_clicker)
                ?.isVisible = false
            handleGuardianWeeklyPlanVisibility()
        }
    }

    /**
     * The default argument is evaluated on each call, so it always finds the item in the menu as
     * it is now. The title names the mode the user would switch to: with previous content on, it
     * reads current courses content.
     */
    private fun setTextPreviousCurrentContent(
        menuItem: MenuItem? =
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_previous_courses_content),
    ) {
        when (viewModel.getPreviousContentStatus()) {
            true -> {
                menuItem?.title = this.getString(R.string.current_courses_content)
            }
            else -> {
                menuItem?.title = this.getString(R.string.previous_courses_content)
            }
        }
    }

    /**
     * Attaches click listeners to the drawer items that need custom handling. Each returns false,
     * so the menu goes on to its own selection handling, which includes the listener that
     * setupWithNavController installs. It has to run after every rebuild, because new items carry
     * no listeners.
     */
    private fun handleNavigationMenu() {
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_previous_courses_content)
            ?.setOnMenuItemClickListener {
                drawerLayoutRoot?.closeDrawer(GravityCompat.START)
                // Another destination than the main fragment leaves the tabs to the main fragment,
                // which filters them by the stored flag when it shows again.
                val fragment = getCurrentFragment() as? MainFragment
                // The stored status is updated first and read again afterwards, so the branch
                // below and the menu rebuild both use the new value.
                viewModel.setPreviousContentStatus()
                fragment?.navController?.apply {
                    navigate(R.id.item_menu_activity_main_bottom_navigation_view_home)
                    // With previous content now on, MainFragment limits its bottom navigation;
                    // otherwise it restores the full set. The home destination is shown first in
                    // either case.
                    if (viewModel.getPreviousContentStatus()) {
                        fragment.filterBottomNavigationView()
                    } else fragment.unfilteredBottomNavigationView()
                }
                // The menu is re-inflated so the item set matches the new mode, and its title and
                // visibility are then re-applied in that order; the search takes the new items.
                initNavigationViewActions()
                searchableMenuItems = navigationMenu?.let { menu -> MutableList(menu.size()) { menu.getItem(it) } }
                setTextPreviousCurrentContent()
                handleSideMenuVisibility()
                return@setOnMenuItemClickListener false
            }
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
            ?.setOnMenuItemClickListener {
                // Opens another installed app by its package name constant, instead of navigating
                // inside this app.
                openApp(this, C_INSPIRE_PACKAGE_NAME)
                return@setOnMenuItemClickListener false
            }
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_online_claims_invoices_student)
            ?.setOnMenuItemClickListener {
                // Navigates by the invoices destination id even though the tapped item has a
                // different id, then closes the drawer.
                navController.navigate(R.id.item_menu_activity_main_navigation_view_invoices)
                drawerLayoutRoot?.close()
                return@setOnMenuItemClickListener false
            }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_mailbox)
            ?.setOnMenuItemClickListener {
                navController.navigate(R.id.item_menu_activity_main_navigation_view_mailbox)
                prefs.run {
                    isFromSideMenuMailbox = true
                }
                drawerLayoutRoot?.close()
                return@setOnMenuItemClickListener false
            }
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_canteens)
            ?.setOnMenuItemClickListener {
                // String.format fills the first %s with the auth token and the second with the
                // user id. For example, a token abc and user id 7 give a link ending in
                // Authtoken=abc&user_id=7. A null value is written as the text null.
                val link =
                    String.format(getCanteensLink(), prefs.authenticationToken, prefs.userId)
                openWebView(
                    link,
                    this,
                    getString(R.string.title_menu_activity_main_navigation_view_canteens),
                )
                return@setOnMenuItemClickListener false
            }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_delivered_orders)
            ?.setOnMenuItemClickListener {
                val link =
                    String.format(getDeliveredOrdersLink(), prefs.authenticationToken, prefs.userId)
                openWebView(
                    link,
                    this,
                    getString(R.string.title_menu_activity_main_navigation_view_delivered_orders),
                )
                return@setOnMenuItemClickListener false
            }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_fees_details)
            ?.setOnMenuItemClickListener {
                val link =
                    String.format(getFeesDetailsLink(), prefs.authenticationToken, prefs.userId)
                openWebView(
                    link,
                    this,
                    getString(R.string.title_menu_activity_main_navigation_view_fees_details),
                )
                return@setOnMenuItemClickListener false
            }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_weekly_plan_web_view)
            ?.setOnMenuItemClickListener {
                // The weekly plan and schedule links get the child id, not the user id. For
                // non-guardian roles the template has only one %s, so String.format ignores the
                // child id argument.
                val link =
                    String.format(getWeeklyPlanLink(), prefs.authenticationToken, prefs.childId)
                openWebView(
                    link,
                    this,
                    getString(R.string.title_menu_activity_main_navigation_view_weekly_plan),
                )
                return@setOnMenuItemClickListener false
            }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_schedule_web_view)
            ?.setOnMenuItemClickListener {
                val link =
                    String.format(getScheduleLink(), prefs.authenticationToken, prefs.childId)
                openWebView(
                    link,
                    this,
                    getString(R.string.title_menu_activity_main_navigation_view_schedule),
                )
                return@setOnMenuItemClickListener false
            }
    }

    /**
     * Guardians without a selected child have no weekly plan to open, so the item is hidden. Only
     * a null child id hides it; an empty string leaves it as it is.
     */
    private fun handleGuardianWeeklyPlanVisibility() {
        if (prefs.userRole == UserRole.GUARDIAN) {
            if (prefs.childId == null) navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_weekly_plan_web_view)
                ?.isVisible = false
        }
    }

    /**
     * The previous-courses mode keeps only the items in this set visible.
     */
    private fun filterNavigationItemsForPreviousCourses() {
        val allowedIds = setOf(
            R.id.item_menu_activity_main_navigation_view_exams,
            R.id.item_menu_activity_main_navigation_view_assignments,
            R.id.item_menu_activity_main_navigation_view_virtual_class_room,
            R.id.item_menu_activity_main_navigation_view_video_lecture,
            R.id.item_menu_activity_main_navigation_view_courses_materials,
            R.id.item_menu_activity_main_navigation_view_main,
            R.id.item_menu_activity_main_navigation_view_previous_courses_content,
            R.id.item_menu_activity_main_navigation_view_mailbox,
            R.id.item_menu_activity_main_navigation_view_settings,
            R.id.item_menu_activity_main_navigation_view_logout,
        )

        // Loops over top-level items only. Allowed items are made visible even if an earlier rule
        // hid them, so any rule that must win over this filter has to run after it.
        navigationMenu?.let { menu ->
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.isVisible = allowedIds.contains(item.itemId)
            }
        }
    }

    /**
     * A success that comes with a non-empty link list attaches the dialog opener to the important
     * links item. Every other state the observer sees, including an empty list, hides the item.
     */
    private fun setupImportantLinks() {
        viewModel.getImportantLinks().observe(this) { resource ->
            val item = navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_important_links)
            when {
                resource.isSuccess() && viewModel.importantLinks.isNotEmpty() -> {
                    item
                        ?.setOnMenuItemClickListener {
                            openImportantLinksDialog()
                            return@setOnMenuItemClickListener false
                        }
                }
                else -> {
                    item?.isVisible = false
                }
            }
        }
    }

    /**
     * Shows the important links as a selectable list in a bottom sheet and opens the picked link
     * in a web view. Nothing happens when there is no current fragment.
     */
    internal fun openImportantLinksDialog() {
        getCurrentFragment()?.let { fragment ->
            val importantLinks = viewModel.importantLinks
            val title = getString(
                R.string.title_menu_activity_main_navigation_view_important_links,
            )
            val selectableList = importantLinks.toTypedArray<Selectable>()
            // The result listener is registered on the current fragment before navigating, so the
            // sheet's result for this key reaches it. A picked link whose domain is null is
            // ignored.
            fragment.setFragmentResultListener("default_request_key") { _, bundle ->
                val importantLink = bundle.get("data") as ImportantLink
                importantLink.domain?.let { domain ->
                    openWebView(domain, this, importantLink.title)
                }
            }
            // The bundle keys must match what the list bottom sheet reads: the request key it
            // answers under, the title, the items and the preselected id, here none.
            fragment.findNavController().navigate(
                com.dratelin.utils.R.id.listBottomSheetFragmentDirection,
                Bundle().apply {
                    putString("key", "default_request_key")
                    putString("title", title)
                    putParcelableArray("selectableList", selectableList)
                    putString("selectedId", null)
                },
            )
        }
    }

    /**
     * These builders return format templates, not finished links. The %s placeholders are filled
     * with String.format at the call site, in the order token first, then an id.
     */
    private fun getOnlineFinancialLink(): String {
        return "${prefs.financialClaimsUrl}?Authtoken=%s&user_id=%s"
    }

    private fun getFeesDetailsLink(): String {
        return "${prefs.feesDetailsUrl}?Authtoken=%s&user_id=%s"
    }

    /**
     * Guardians get a second placeholder for the child id. The appended value parameter is the
     * only difference between the weekly plan and the schedule link, which the two menu items use
     * to reach one endpoint in two modes.
     */
    private fun getWeeklyPlanLink(): String {
        return when (prefs.userRole) {
            UserRole.GUARDIAN -> "https://portal.example/courses/weekly_and_schedule_redirect_mobile?Authtoken=%s&user_id=%s"
            else -> "https://portal.example/courses/weekly_and_schedule_redirect_mobile?Authtoken=%s"
        } + "&value=weekly"
    }

    /**
     * Same template as getWeeklyPlanLink, with the value parameter set to schedule.
     */
    private fun getScheduleLink(): String {
        return when (prefs.userRole) {
            UserRole.GUARDIAN -> "https://portal.example/courses/weekly_and_schedule_redirect_mobile?Authtoken=%s&user_id=%s"
            else -> "https://portal.example/courses/weekly_and_schedule_redirect_mobile?Authtoken=%s"
        } + "&value=schedule"
    }

    private fun getCanteensLink(): String {
        return "https://portal.example/wallets/redirect_from_mobile_my_wallet?Authtoken=%s&user_id=%s"
    }

    private fun getClaimsInvoicesLink(): String {
        return "https://portal.example/invoices/redirect_payment_from_mobile?Authtoken=%s"
    }

    private fun getDeliveredOrdersLink(): String {
        return "https://portal.example/canteens/redirect_from_mobile_delivered_orders?Authtoken=%s&user_id=%s"
    }

    private fun getTrainingCoursesLink(): String {
        return "https://portal.example/student/lectures/list_training_courses?Authtoken=%s"
    }

    /**
     * Sets the header for a switched role. The school-name condition reduces to "switchSchoolName
     * is neither null nor empty": null or an empty string falls back to schoolName, while any
     * other value, whitespace included, is shown.
     */
    private fun switchRoleHandle() {

        if (viewModel.wasTeacherRole()) {
            scoreTextView?.visibility = View.GONE
        }
        textViewSchoolName?.text =
            if (prefs.switchSchoolName.isNullOrBlank().and(prefs.switchSchoolName.isNullOrEmpty())
                    .not()
            ) {
                prefs.switchSchoolName
            } else {
                prefs.schoolName
            }
    }

    /**
     * Handles a launch from a notification. The intent carries an event, a notification id and a
     * JSON body. Nothing happens unless the event extra is present.
     */
    private fun handelNotificationNavigation() {
        if (intent.hasExtra("notificationDataEventExtra")) {
            intent?.getStringExtra("notificationDataUUIDExtra")?.let {
                // Reports the notification's status to the view model with its id and event. This
                // is skipped when the id extra is missing.
                viewModel.updateNotificationStatus(it, intent.getStringExtra("notificationDataEventExtra"))
            }
            val eventAction = intent?.getStringExtra("notificationDataEventExtra")
            val notificationDataBodyExtra = intent?.getStringExtra("notificationDataBodyExtra")
            // Gson returns null for a missing body, which carries no URL.
            val body: AnnouncementNotificationBody? = Gson().fromJson(
                notificationDataBodyExtra,
                AnnouncementNotificationBody::class.java,
            )

            // Announcement data, the notification id and the body's target app, is saved only when
            // the parsed body has a non-empty URL.
            if (!body?.url.isNullOrEmpty()) {
                intent?.getStringExtra("notificationDataUUIDExtra")?.let {
                    viewModel.saveAnnouncementNotificationData(
                        notificationId = it,
                        targetApp = body?.targetApp,
                    )
                }
            }

            if (eventAction != null) {
                // Posting to the navigation view delays the navigation until the queued message
                // runs, after onCreate returns, rather than navigating in the middle of setup.
                navigationView?.post {
                    navigationHandler.process(eventAction, notificationDataBodyExtra, navController)
                }
            }
        }
    }

    /**
     * The program academy link is requested only for students and guardians, and only while
     * previous content is off. School settings are observed for every role; their handler drives
     * most of the server-based visibility.
     */
    private fun saveAndGetSchoolSetting() {
        if (prefs.userRole == UserRole.STUDENT || prefs.userRole == UserRole.GUARDIAN) {
            if (viewModel.getPreviousContentStatus().not()) {
                viewModel.getProgramAcademyLink().observe(this) { resource ->
                    handleProgramAcademyResource(resource)
                }
            }
        }

        viewModel.schoolSettings.observe(this) { resource ->
            handleSchoolSettingsResource(resource)
        }
    }

    /**
     * Observes the edu mall link; handleEduMallLinkResource attaches the click behavior that
     * matches the result.
     */
    private fun getEduMallLink() {
        viewModel.eduMallLink.observe(this) { resource ->
            handleEduMallLinkResource(resource)
        }
    }

    /**
     * Caches the drawer and header views. The header is the navigation view's first header, and
     * every later header lookup depends on it.
     */
    private fun findViews() {
        drawerLayoutRoot = findViewById(R.id.drawer_layout_activity_main_root)
        navigationView = findViewById(R.id.navigation_view_activity_main)
        navigationMenu = navigationView?.menu
        // searchableMenuItems starts with one null entry per inflated item, and initListeners
        // appends the real items after them. The nulls are dropped by filterNotNull when
        // searching. Example: a menu of 20 items yields 20 nulls followed by 20 items.
        searchableMenuItems = MutableList<MenuItem?>(navigationMenu?.size() ?: 0) { null }
        navigationViewHeader = navigationView?.getHeaderView(0)
        imageViewClose =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_close)
        editTextSearch =
            navigationViewHeader?.findViewById(R.id.edit_text_header_activity_main_navigation_view_search)
        imageViewToggleActionsMenu =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu)
        childImage =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_avatar_student)
        userAvatar =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_avatar)
        scoreTextView =
            navigationViewHeader?.findViewById(R.id.text_view_header_activity_main_navigation_view_rating)
        imageViewClearSearch =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_search_close)
        textViewSchoolName =
            navigationViewHeader?.findViewById(R.id.text_view_header_activity_main_navigation_view_school_name)
        // Runs last because it writes to scoreTextView and textViewSchoolName, which are only set
        // just above.
        switchRoleHandle()
    }

    /**
     * Admins never see the rating text. switchRoleHandle then reapplies the role-switch header
     * rules.
     */
    private fun adminCase() {
        if (prefs.userRole == UserRole.ADMIN) {
            scoreTextView?.visibility = View.GONE
        }
        switchRoleHandle()
    }

    /**
     * Guardians see the child avatar and no rating. When the smart class access setting equals
     * NOT_ALLOWED, compared ignoring case, the virtual class room item is hidden as well.
     */
    private fun parentCases() {
        if (prefs.userRole == UserRole.GUARDIAN) {
            childImage?.visibility = View.VISIBLE
            scoreTextView?.visibility = View.GONE
            if (prefs.userRole == UserRole.GUARDIAN) {
                if (prefs.allowParentAccessToSmartClass.equals(NOT_ALLOWED, ignoreCase = true)) {
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_virtual_class_room)
                        ?.isVisible = false
                }
            }
        }
    }

    /**
     * Receives every school-settings state. Only a success with data updates the flag, and the
     * success-partner settings are then observed again whatever the state was.
     */
    private fun handleSuccessPartnerSettings(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> {
                val body = resource.data as BaseWrapper<SchoolSettings>?
                if (body?.data != null) {
                    // The flag is true only when inspireLink is exactly "1"; any other value,
                    // including null inside non-null data, makes it false.
                    cinspireSchoolSettingsFlag = body.data!!.inspireLink == "1"
                }
            }
        }
        viewModel.successPartnerVisibilitySettings().observe(this) { settingsResource ->
            handleSuccessPartnerSettingsResource(settingsResource)
        }
    }

    /**
     * A success goes to the visibility handler and an error hides both items. Any other state
     * changes nothing.
     */
    private fun handleSuccessPartnerSettingsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                handleSuccessPartnerSettingsSuccessResource(
                    resource as Resource.Success<BaseWrapper<SocialLoginRestrictionSettings>>,
                )
            }
            is Resource.Error<*> -> {
                handleSuccessPartnerSettingsErrorResource()
            }
        }
    }

    /**
     * Sets the success partners and program academy items from the server's hide flags. A null
     * flag leaves the matching item as it was.
     */
    private fun handleSuccessPartnerSettingsSuccessResource(
        resource: Resource.Success<BaseWrapper<SocialLoginRestrictionSettings>>,
    ) {
        val body = resource.data
        body?.data?.hideSuccessPartner.let {
            if (it != null) {
                // visible is the inverse of the hide flag. For example, hideSuccessPartner false
                // with the flag above true shows the item, and hideSuccessPartner true hides it
                // whatever the flag is.
                val visible = when (it) {
                    false -> true
                    true -> false
                }
                navigationMenu
                    ?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
                    ?.isVisible = (visible && cinspireSchoolSettingsFlag == true)
            }
        }
        // The three branches are exclusive: guardians keep their current program academy
        // visibility, students in previous-content mode always have it hidden, and every other
        // case follows the server flag.
        if (prefs.userRole == UserRole.GUARDIAN) {
            // Program academy visibility is left unchanged for guardians
        } else if (viewModel.getPreviousContentStatus() &&
            prefs.userRole == UserRole.STUDENT
        ) {
            // Student program academy is hidden while previous content is shown
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                ?.isVisible = false
        } else {
            // Example: hideProgramAcademy false in a flavor without the special cases shows the
            // item. The same false value in either special flavor case still hides it.
            resource.data?.data?.hideProgramAcademy.let {
                if (it != null) {
                    val visible = when (it) {
                        false -> true
                        true -> false
                    }
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                        ?.isVisible =
                        visible && !isTarbyhNamouthajiyahCases() && !isHpClassEasy()
                    // Clears the checked state, so the item is not shown as selected even though
                    // it opens a web view instead of a destination.
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                        ?.isChecked = false
                }
            }
        }
    }

    /**
     * When the settings call fails, both server-controlled items are hidden instead of left in
     * their default state.
     */
    private fun handleSuccessPartnerSettingsErrorResource() {
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
            ?.isVisible = false
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
            ?.isVisible = false
    }

    /**
     * Applies several visibility rules besides its name: success partners for global schools,
     * calendar, assessments and the call-child items, then the header. It runs again after every
     * rebuild and search.
     */
    private fun hideSuccessPartnersForGlobalSchools() {
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
            ?.let { it.isVisible = it.isVisible && !viewModel.isGlobalSchool() }
        if (prefs.isPreviousContent) {
            hideMenuItemPreviousContent(R.id.item_menu_activity_main_navigation_view_calendar)
        } else {
            // Outside previous content, the calendar is shown unless the role is one of the role
            // ids listed below or the flavor special case applies.
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_calendar)
                ?.isVisible =
                (!handleGeneralAndSpecficRolesCase() && !isTarbyhNamouthajiyahCases())
        }
        // In previous-content mode assessments are always hidden. Otherwise only students are
        // affected, seeing the item unless assessments are blocked; other roles keep the menu
        // default.
        if (prefs.isPreviousContent) {
            hideMenuItemPreviousContent(R.id.item_menu_activity_main_navigation_view_assessments)
        } else if (prefs.userRole == UserRole.STUDENT) {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_assessments)
                ?.isVisible = !viewModel.isAssessmentBlocked()
        }
        // Guardians and drivers each have their own call-child item, and both follow the same
        // blocked flag from the view model.
        if (prefs.userRole == UserRole.GUARDIAN) {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_courses_guardian_call_student)
                ?.isVisible = !viewModel.isBlockedCallChild()
        } else if (prefs.userRole == UserRole.DRIVER) {
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_courses_driver_call_student)
                ?.isVisible = !viewModel.isBlockedCallChild()
        }
        switchRoleHandle()
    }

    /**
     * Compares the role's string value with the listed role id constants. With no role stored, the
     * result is false.
     */
    private fun handleGeneralAndSpecficRolesCase(): Boolean {
        val userRole = prefs.userRole?.value ?: return false
        return setOf(
            KAGAN_COACH,
            MANAGERS_SUPERVISOR,
            CLINIC_OFFICER,
            ACCOUNTANT,
            ADMISSION_OFFICER,
            PERMISSION_OFFICER,
            EDUCATION_PARTNER,
        ).contains(userRole)
    }

    /**
     * Needs the header from findViews; the !! throws when the navigation view has no header.
     */
    private fun initBinding() {
        navigationViewHeaderBinding =
            HeaderActivityMainNavigationViewBinding.bind(navigationViewHeader!!)
    }

    /**
     * The view model supplies the graph as a navigation resource value, converted here to a
     * resource and inflated; the result replaces navController's graph.
     */
    private fun initNavigationGraph() {
        val navGraph = with(viewModel.navigationViewNavigationResource.toNavigationResource(this)) {
            navController.navInflater.inflate(this)
        }
        navController.graph = navGraph
    }

    private fun initNavController() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChangedListener(destination)
        }
    }

    /**
     * Clears the menu and inflates it for the current role, then attaches its handlers and
     * observers. The previous-content switch calls it again to rebuild the menu.
     */
    private fun initNavigationViewActions() {
        navigationMenu?.clear()
        // Guardians with no selected child, meaning null or an empty id, get a separate menu, so
        // the child-dependent items are not there at all.
        if (prefs.userRole == UserRole.GUARDIAN && (
                prefs.childId == null ||
                    prefs.childId!!.isEmpty()
                )
        ) {
            navigationView?.inflateMenu(R.menu.menu_activity_main_guardian_no_active_student_navigation_view)
        } else {
            // The menu is looked up by the name the view model gives; getIdentifier returns 0 when
            // no menu resource has that name.
            val menu = resources.getIdentifier(
                viewModel.navigationViewMenu,
                "menu",
                packageName,
            )
            navigationView?.inflateMenu(menu)
        }
        // The filter runs before the handlers and visibility rules below, so those rules can still
        // hide items that the filter allows.
        if (viewModel.getPreviousContentStatus()) {
            filterNavigationItemsForPreviousCourses()
        }

        handleNavigationMenu()
        setupImportantLinks()
        initNavigationMenuItemsClick()
        saveAndGetSchoolSetting()

        imageViewToggleActionsMenu?.setOnClickListener {
            toggleActionsMenu()
        }

        // The avatar opens the profile destination, except in the flavor special case, where the
        // tap does nothing.
        userAvatar?.setOnClickListener {
            if (!isTarbyhNamouthajiyahCases()) {
                drawerLayoutRoot?.closeDrawer(GravityCompat.START)
                navController.navigate(R.id.item_menu_activity_main_navigation_view_profile)
            }
        }
    }

    /**
     * Switches the drawer between the role menu and the actions menu, then re-attaches handlers,
     * school-settings observers and visibility rules to the new items.
     */
    private fun toggleActionsMenu() {
        // The state is read from the icon's rotation, which reaches the opened value only once the
        // rotation animation has finished.
        val isActionsMenuShown = imageViewToggleActionsMenu?.rotation == ACTIONS_MENU_OPENED_ROTATION
        if (isActionsMenuShown) {
            hideActionsMenu()
            setupImportantLinks()
        } else {
            showActionsMenu()
        }
        // inflateMenu replaced the items, so the cached menu reference and the search's snapshot
        // are refreshed before handlers are attached again.
        navigationMenu = navigationView?.menu
        searchableMenuItems = navigationMenu?.let { menu -> MutableList(menu.size()) { menu.getItem(it) } }
        initNavigationMenuItemsClick()
        saveAndGetSchoolSetting()
        handleNavigationMenu()
        handleSideMenuVisibility()
        getEduMallLink()
    }

    /**
     * Turns the icon toward the opened rotation, then swaps in the actions menu named by the view
     * model. beginDelayedTransition is called before the menu is cleared, so the swap animates;
     * the !! requires a navigation view.
     */
    private fun showActionsMenu() {
        imageViewToggleActionsMenu?.animate()?.rotation(ACTIONS_MENU_OPENED_ROTATION)
            ?.setDuration(ACTIONS_MENU_TOGGLE_ANIMATION_DURATION)
            ?.start()
        TransitionManager.beginDelayedTransition(navigationView!!)
        navigationView?.menu?.clear()
        navigationView?.inflateMenu(
            resources.getIdentifier(
                viewModel.navigationViewActionsMenu,
                "menu",
                packageName,
            ),
        )
        saveAndGetSchoolSetting()
        hideSuccessPartnersForGlobalSchools()
        handleNavigationMenu()
    }

    /**
     * Turns the icon back and inflates the same role or no-child menu that
     * initNavigationViewActions chooses. toggleActionsMenu re-attaches the handlers afterwards.
     */
    private fun hideActionsMenu() {
        imageViewToggleActionsMenu?.animate()?.rotation(ACTIONS_MENU_CLOSED_ROTATION)
            ?.setDuration(ACTIONS_MENU_TOGGLE_ANIMATION_DURATION)
            ?.start()
        TransitionManager.beginDelayedTransition(navigationView!!)
        navigationView?.menu?.clear()
        if (prefs.userRole == UserRole.GUARDIAN &&
            (prefs.childId == null || prefs.childId!!.isEmpty())
        ) {
            navigationView?.inflateMenu(R.menu.menu_activity_main_guardian_no_active_student_navigation_view)
        } else {
            val menu = resources.getIdentifier(
                viewModel.navigationViewMenu,
                "menu",
                packageName,
            )
            navigationView?.inflateMenu(menu)
        }
        hideSuccessPartnersForGlobalSchools()
    }

    /**
     * Only the close event matters: it hides the keyboard, which the drawer's search field may
     * have opened.
     */
    private fun initDrawerLayoutCloseListener() {
        drawerLayoutRoot?.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // Nothing.
                }

                override fun onDrawerOpened(drawerView: View) {
                    // Nothing.
                }

                override fun onDrawerClosed(drawerView: View) {
                    hideKeyboard()
                }

                override fun onDrawerStateChanged(newState: Int) {
                    // Nothing.
                }
            },
        )
        switchRoleHandle()
    }

    fun changeToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * Opens the drawer from the start side, the same side onBackPressed and the menu handlers
     * close.
     */
    fun openDrawerMenu() {
        drawerLayoutRoot?.openDrawer(GravityCompat.START)
    }

    /**
     * Single top, with the back stack popped to the main destination while keeping main. Example:
     * a stack main, A, B followed by goToFragment for C leaves main, C; calling it again for C
     * does not add a second copy.
     */
    fun goToFragment(destination: Int, args: Bundle?) {
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .apply {
                setPopUpTo(R.id.item_menu_activity_main_navigation_view_main, false)
            }.build()

        navController.navigate(destination, args, navOptions)
    }

    /**
     * Navigates with no options, so the profile goes on top of the current back stack.
     */
    fun goToProfileFragment() {
        navController.navigate(R.id.item_menu_activity_main_navigation_view_profile)
    }

    /**
     * The bottom sheets and the main host leave the toolbar and status bar as they were. The home
     * tab uses a transparent status bar with no toolbar, and every other destination restores the
     * colored bar and the toolbar.
     */
    fun onDestinationChangedListener(destination: NavDestination) {
        when (destination.id) {
            R.id.item_menu_activity_main_navigation_view_message_bottom_sheet,
            R.id.item_menu_activity_main_navigation_view_main,
            R.id.item_menu_activity_main_navigation_view_list_bottom_sheet,
            -> {
                // Nothing.
            }
            R.id.item_menu_activity_main_bottom_navigation_view_home -> {
                transparentStatusBar()
                hideToolbar()
            }
            else -> {
                coloredStatusBar()
                showToolbar()
            }
        }
    }

    private fun showToolbar() {
        if (toolbar?.visibility == View.VISIBLE) {
            return
        }
        toolbar?.visibility = View.VISIBLE
    }

    private fun hideToolbar() {
        if (toolbar?.visibility == View.GONE) {
            return
        }
        toolbar?.visibility = View.GONE
    }

    /**
     * Resets the decor flags to the stored value, clearing the fullscreen layout flags, and paints
     * the status bar with colorPrimaryDark.
     */
    private fun coloredStatusBar() {
        window.decorView.systemUiVisibility = systemUiVisibility
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }

    /**
     * Lets the content draw under a transparent status bar while keeping a stable layout; the home
     * destination uses this.
     */
    private fun transparentStatusBar() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * With the drawer passed in, navigateUp opens the drawer on a top-level destination and
     * otherwise goes up; when neither happens, the call falls back to super.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(drawerLayoutRoot) || super.onSupportNavigateUp()
    }

    /**
     * Runs after onCreate, once the graph is set and the menu built, so the drawer wiring and the
     * search snapshot see the finished state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initNavigation()
        changeNavigationViewToFullWidth()
        initListeners()
    }

    /**
     * Links drawer selection and the action bar title or up icon to navController, with the drawer
     * as the top-level opener.
     */
    private fun initNavigation() {
        navigationView?.setupWithNavController(navController)
        setupActionBarWithNavController(navController, drawerLayoutRoot)
        // Intercept the toolbar home/back click if the current fragment implement the NavigationToolbarButtonInterceptor interface.
        toolbar?.setNavigationOnClickListener {
            when (val fragment = supportFragmentManager.getCurrentNavigationFragment()) {
                is NavigationToolbarButtonInterceptor -> {
                    fragment.onToolbarNavigationClicked()
                }
                else -> onSupportNavigateUp()
            }
        }
    }

    /**
     * Widens the drawer to the full device width, read from the system display metrics.
     */
    private fun changeNavigationViewToFullWidth() {
        val params = navigationView?.layoutParams as? DrawerLayout.LayoutParams
        params?.width = Resources.getSystem().displayMetrics.widthPixels
        navigationView?.layoutParams = params
        navigationView?.requestLayout()
    }

    /**
     * Observes user info for the header, wires the close icon and search, and adds the menu's
     * current items to the search list.
     */
    private fun initListeners() {
        viewModel.userInfo.observe(this) { resource ->
            handleResource(resource)
        }

        imageViewClose?.setOnClickListener {
            // Goes through onBackPressed, which closes the drawer when it is open instead of
            // leaving the screen.
            onBackPressed()
        }
        navigationMenu?.let { menu ->
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                // Snapshot of the menu as it stands in onPostCreate; search filters this list until
                // a toggle that re-inflates the menu takes a new one.
                searchableMenuItems?.add(menuItem)
            }
        }
        handleNavigationSearchView()
        initNavigationMenuItemsClick()
        hideSuccessPartnersForGlobalSchools()
    }

    /**
     * Wires the drawer search. Each call replaces the text watcher and focus listener it set
     * before, so repeated calls from onResume and onPause leave one of each.
     */
    private fun handleNavigationSearchView() {
        editTextSearch?.onFocusChangeListener = KeepFocusWhileListener()
        // The watcher of an earlier call is replaced, not added to.
        editTextSearch?.removeTextChangedListener(searchTextWatcher)
        // doOnTextChanged returns the watcher it adds; storing it lets the next call remove it.
        searchTextWatcher = editTextSearch?.doOnTextChanged { text, _, _, _ ->
            val menu = navigationView?.menu
            text?.let { keyword ->
                menu?.clear()
                searchableMenuItems
                    ?.filterNotNull()
                    ?.filter {
                        // The match ignores case, and hidden items are never added. An empty
                        // keyword matches every visible item, so clearing the field restores the
                        // visible menu.
                        it.title!!.contains(keyword, true) && it.isVisible
                    }
                    ?.forEach { item ->
                        menu?.let {
                            // The copy keeps group, id, order, title, icon and checked state but
                            // no click listener, which is why the handlers are attached again
                            // below.
                            menu.add(item.groupId, item.itemId, item.order, item.title)
                                ?.apply {
                                    icon = item.icon
                                    isChecked = item.isChecked
                                }
                        }
                    }
            }
            initNavigationMenuItemsClick()
            handleNavigationMenu()
            hideSuccessPartnersForGlobalSchools()
            navigationView?.requestFocus()
            editTextSearch?.onFocusChangeListener = FocusChangeListener()
        }
        // Restores the focus when it is lost shortly after being gained
        editTextSearch?.onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
            val time = System.currentTimeMillis()
            val delta = time - focusTime
            if (focused) {
                if (delta > MIN_DELTA) {
                    focusTime = time
                    focusTarget = view
                }
            } else {
                if (delta <= MIN_DELTA) {
                    if (view == focusTarget && focusTarget != null) {
                        focusTarget?.post {
                            focusTarget?.requestFocus()
                        }
                    }
                }
            }
        }
        // Setting an empty text fires the watcher, which restores every visible item.
        imageViewClearSearch?.setOnClickListener {
            editTextSearch?.setText("")
        }
    }

    /**
     * The admin virtual class room item is shown only when the settings have both isKherkom and
     * allowAdminToAddVcr true. Otherwise the item keeps its menu default.
     */
    private fun handleKherkomSchool(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                val body = resource.data as BaseWrapper<SchoolSettings>?
                body?.data?.let { response ->
                    if (response.isKherkom == true && response.allowAdminToAddVcr == true) {
                        navigationMenu
                            ?.findItem(R.id.item_menu_activity_main_navigation_view_virtual_class_room_admin)
                            ?.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Attaches the handlers that every menu rebuild needs: the child list and logout.
     */
    private fun initNavigationMenuItemsClick() {
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_child_list)
            ?.setOnMenuItemClickListener {
                intentTo(this, Activities.ParentChildActivity)
                    .apply {
                        // Opens the child list with close set to false.
                        putExtra("close", false)
                    }
                    .run(::startActivity)
                return@setOnMenuItemClickListener false
            }
        navigationMenu
            ?.findItem(R.id.item_menu_activity_main_navigation_view_logout)
            ?.setOnMenuItemClickListener { menuItem ->
                drawerLayoutRoot?.closeDrawer(GravityCompat.START)
                // Disabled until the logout sheet calls back, so repeated taps cannot open another
                // sheet while one is showing.
                menuItem.isEnabled = false

                ConfirmLogoutBottomSheet.show(supportFragmentManager) {
                    menuItem.isEnabled = true
                }
                return@setOnMenuItemClickListener false
            }
    }

    /**
     * Only a success updates the header; loading and error states leave it as it is.
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                handleSuccessResource(resource as Resource.Success<BaseWrapper<User>>)
            }
        }
    }

    /**
     * Binds the user and prefs to the header layout; executePendingBindings applies them now
     * instead of on the next frame.
     */
    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<User>>) {
        val body = resource.data
        navigationViewHeaderBinding?.user = body?.data
        navigationViewHeaderBinding?.pref = prefs
        navigationViewHeaderBinding?.executePendingBindings()
    }

    /**
     * Shows a toast on error, then runs every settings-based rule in sequence. Those rules take
     * the resource as it is, whatever its state.
     */
    private fun handleSchoolSettingsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Error<*> -> {
                handleSettingsErrorResource(resource)
            }
        }
        // Handles every state, not only success, because it also starts observing the
        // success-partner settings.
        handleSuccessPartnerSettings(resource)
        hideSuccessPartnersForGlobalSchools()
        handleKherkomSchool(resource)
        handleWarningWeakPasswordMessage()
        hideClaimsInvoicesOptions()
        hideHpClassEasy()
    }

    /**
     * A success makes the item open the link and an error makes it show the error. Any other state
     * leaves the current listener in place.
     */
    private fun handleEduMallLinkResource(resource: Resource<*>) {
        val menuItem = navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_edu_mall)
        if (resource is Resource.Success) {
            menuItem?.setOnMenuItemClickListener { _ ->
                openEduMallWebView(resource)
                return@setOnMenuItemClickListener false
            }
        } else if (resource is Resource.Error && menuItem != null) {
            menuItem.setOnMenuItemClickListener { _ ->
                showErrorMessage(resource)
                return@setOnMenuItemClickListener false
            }
        }
    }

    private fun openEduMallWebView(resource: Resource.Success<*>) {
        val url = getEduMallUrl(resource)
        openWebView(
            url,
            this,
            getString(R.string.title_menu_activity_main_navigation_view_edumall),
        )
    }

    /**
     * Expects the wrapper's data to be the URL string; a null URL or another type fails the cast
     * and throws.
     */
    private fun getEduMallUrl(resource: Resource<*>): String {
        return ((resource as Resource.Success<*>).data as BaseWrapper<*>?)?.data as String
    }

    /**
     * Only ever sets the invoice items visible, never hides them, so their default visibility
     * comes from the menu resource.
     */
    private fun hideClaimsInvoicesOptions() {
        // Invoice options are shown only for guardians on specific flavors
        if (prefs.userRole == UserRole.GUARDIAN) {
            // Guardians without a selected child see the account invoices item. Guardians with a
            // child see that child's invoices. Both apply only to the dratelin and classlight
            // clients.
            if ((
                    prefs.childId == null ||
                        prefs.childId!!.isEmpty()
                    )
            ) {
                if (BuildConfig.CLIENT == "dratelin" || BuildConfig.CLIENT == "classlight") {
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_online_claims_invoices)
                        ?.isVisible = true
                }
            }
        }
        if (prefs.userRole == UserRole.GUARDIAN) {
            if ((
                    prefs.childId != null &&
                        prefs.childId!!.isNotEmpty()
                    )
            ) {
                if (BuildConfig.CLIENT == "dratelin" || BuildConfig.CLIENT == "classlight") {
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_child_invoices)
                        ?.isVisible = true
                }
            }
        }
    }

    /**
     * In this client flavor, students never see program academy, whatever the server flag says.
     */
    private fun hideHpClassEasy() {
        if (BuildConfig.CLIENT == "hpclasseasy") {
            if (prefs.userRole == UserRole.STUDENT) {
                navigationMenu
                    ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                    ?.isVisible = false
            }
        }
    }

    private fun hideMenuItemPreviousContent(itemId: Int) {
        navigationMenu
            ?.findItem(itemId)
            ?.isVisible = false
    }

    /**
     * A success with a URL makes program academy open that URL in a web view. A success without a
     * URL attaches nothing, and an error hides the item.
     */
    private fun handleProgramAcademyResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                val body = resource.data as BaseWrapper<ProgramAcademy>?
                body?.data?.academyUrl?.let { academyLink ->
                    navigationMenu
                        ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                        ?.setOnMenuItemClickListener {
                            openWebView(
                                academyLink,
                                this,
                                getString(R.string.title_menu_activity_main_navigation_view_program_academy),
                            )
                            return@setOnMenuItemClickListener false
                        }
                }
            }
            is Resource.Error<*> -> {
                navigationMenu
                    ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                    ?.isVisible = false
            }
        }
    }

    /**
     * An empty or missing message shows the generic connection toast, except in offline mode,
     * which shows nothing; any other message is shown as it is.
     */
    private fun handleSettingsErrorResource(resource: Resource.Error<*>) {
        try {
            if (resource.error.message.isNullOrEmpty()) {
                if (prefs.isOfflineMode.not()) {
                    Toast.makeText(
                        this,
                        resources.getString(com.dratelin.home.R.string.toast_connection_error),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            } else {
                showErrorMessage(resource)
            }
        } catch (ex: Exception) {
            // Ignored.
        }
    }

    /**
     * A null message shows as the text null, because toString is called on the nullable value.
     */
    private fun showErrorMessage(resource: Resource.Error<*>) {
        Toast.makeText(this, resource.error.message.toString(), Toast.LENGTH_LONG).show()
    }

    /**
     * Only MainFragment shows the weak password warning, so any other current fragment skips it.
     */
    private fun handleWarningWeakPasswordMessage() {
        when (val fragment = supportFragmentManager.getCurrentNavigationFragment()) {
            is MainFragment -> fragment.showWarningMessage()
        }
    }

    /**
     * Back closes an open drawer first and goes through normal back handling only when the drawer
     * is closed.
     */
    override fun onBackPressed() {
        if (drawerLayoutRoot?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayoutRoot?.closeDrawer(GravityCompat.START)
            return
        }
        super.onBackPressed()
    }
    /**
     * Runs on each onStart while the pref flag is set: the stored video ids are sent to the view
     * model, which reports which attachments were deleted.
     */
    private fun checkDeletedAttachment() {
        if (prefs.mustCheckDeletedAttachment) {
            videosIds = viewModel.getVideosIds()
            viewModel.checkDeletedAttachment(videosIds).observe(this) { resource ->
                handleCheckDeletedAttachmentResource(resource)
            }
        }
    }

    private fun handleCheckDeletedAttachmentResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleCheckDeletedAttachmentSuccessResource(
                resource as Resource.Success<BaseWrapper<List<DeletedAttachment>>>,
            )
        }
    }

    /**
     * Null data counts as not empty. Example: data [a, b] adds both, deletes video a.id and b.id,
     * and clears the flag. Null data adds nothing and clears the flag. An empty list leaves the
     * flag set, so the next onStart checks again.
     */
    private fun handleCheckDeletedAttachmentSuccessResource(
        resource: Resource.Success<BaseWrapper<List<DeletedAttachment>>>,
    ) {
        val isEmpty = resource.data?.data?.isEmpty() ?: false

        if (!isEmpty) {
            resource.data?.data?.let {
                deletedAttachments.addAll(
                    it,
                )
            }
            for (attachment in deletedAttachments) {
                // checkNotNull throws IllegalStateException for an attachment with a null id,
                // which stops the loop before the flag is cleared.
                viewModel.deleteVideo(checkNotNull(attachment?.id))
            }
            prefs.mustCheckDeletedAttachment = false
        }
    }

    /**
     * Called only from onCreate, after the menu is built and its other rules applied, so at
     * start-up these values win over those rules for this flavor's students and guardians.
     */
    private fun tarbyhNamouthajiyahSchoolsSpecifications() {
        if (isTarbyhNamouthajiyahCases()) {
            // Menu adjustments for this flavor's students and guardians
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_program_academy)
                ?.isVisible = false
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_discipline_and_behavior)
                ?.isVisible = false
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_virtual_class_room)
                ?.isVisible = false
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_discussion_rooms)
                ?.isVisible = false
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_calendar)
                ?.isVisible = false
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_trips_stds)
                ?.isVisible = true
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_trips)
                ?.isVisible = true
            navigationMenu
                ?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
                ?.isVisible = false
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_live_trips)
                ?.isVisible = true
        }
    }

    /**
     * True only in one client flavor, and only for students or guardians; other roles in that
     * flavor get the normal menu.
     */
    private fun isTarbyhNamouthajiyahCases(): Boolean {
        return BuildConfig.CLIENT == "tarbyhnamouthajiyahschools" &&
            (prefs.userRole == UserRole.STUDENT || prefs.userRole == UserRole.GUARDIAN)
    }
    private fun isHpClassEasy(): Boolean {
        return BuildConfig.CLIENT == "hpclasseasy"
    }
    /**
     * The deleted-attachment check runs each time the activity becomes visible, not only at
     * creation.
     */
    override fun onStart() {
        super.onStart()
        checkDeletedAttachment()
    }

    /**
     * Pairs with the registration in onCreate, so the receiver never outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(userProfilePictureReceiver)
    }

    override fun onResume() {
        // Toggling the focus and reinstalling the search listeners re-arms the focus-time
        // tracking.
        editTextSearch?.clearFocus()
        editTextSearch?.requestFocus()
        handleNavigationSearchView()
        super.onResume()
    }

    /**
     * Does the same focus toggle and listener reinstall as onResume, before the activity pauses.
     */
    override fun onPause() {
        editTextSearch?.clearFocus()
        editTextSearch?.requestFocus()
        handleNavigationSearchView()
        super.onPause()
    }

    /**
     * Called through MailboxUpdateListener; it refreshes the count only when MainFragment is the
     * current fragment.
     */
    override fun onMailboxUpdated() {
        when (val fragment = getCurrentFragment()) {
            is MainFragment -> fragment.getMailboxCount()
        }
    }

    /**
     * MIN_DELTA is the focus-restore window in milliseconds. The rotations mark the closed and
     * opened actions menu. NOT_ALLOWED is a String and NOT_ALLOWED_PAYMENT an Int because they are
     * compared with prefs values of those types. The role constants are matched against the role's
     * string value.
     */
    companion object {
        private const val ZERO = 0
        private const val MIN_DELTA = 300
        private const val ACTIONS_MENU_TOGGLE_ANIMATION_DURATION = 300L
        private const val ACTIONS_MENU_OPENED_ROTATION = 180F
        private const val ACTIONS_MENU_CLOSED_ROTATION = 0F
        private const val DEFAULT_RATING = 0
        private const val C_INSPIRE_PACKAGE_NAME = "com.dratelin.successpartner"
        private const val KAGAN_COACH = "13"
        private const val MANAGERS_SUPERVISOR = "26"
        private const val CLINIC_OFFICER = "22"
        private const val ACCOUNTANT = "7"
        private const val ADMISSION_OFFICER = "14"
        private const val PERMISSION_OFFICER = "29"
        private const val EDUCATION_PARTNER = "28"
        private const val FLAVOR_CLIENT_ETALEEM_PAKISTAN = "etaleempakistan"
        private const val CHUNCK_SUCCESS = "DONE"
        private const val CURRENT_COURSES = "Current Courses"
        private const val PREVIOUS_COURSES_CONTENT = "Previous Courses Content"
        private const val PERMISSIONS_REQUEST_CODE = 101
        private const val THRESHOLD = 3
        private const val NOT_ALLOWED_PAYMENT = 0
        private const val NOT_ALLOWED = "0"
    }
}
