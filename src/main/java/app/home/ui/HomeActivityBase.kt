/*
 * Shared base for the home screen. In onCreate it builds the data-bound layout and view model, and
 * wires a toolbar toggle whose custom icon opens the navigation drawer. Drawer menu picks go to
 * feedback, presets, store rating, settings or sharing. The binding is set only in onCreate, so
 * the drawer, back and menu handlers, and the OpenDrawerListener and SendFeedbackListener helpers
 * that read it, need onCreate to have run first. Each recognised pick is logged as an event, and
 * every pick then closes the drawer.
 */
package app.home.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import app.BaseActivity
import app.ui.binding.ActivityHomeNewBinding
import app.ui.binding.DialogBinding
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.presets.PresetsListActivity
import com.elvilio.tabatatimer.features.settings.SettingsActivity
import com.google.android.material.navigation.NavigationView

abstract class HomeActivityBase :
    BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeNewBinding
    /**
     * Built directly from the application, not through a ViewModelProvider, so each onCreate makes
     * a new instance.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * An unknown item id matches no branch but still closes the drawer and returns true, so the
     * item is shown as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        log("onNavigationItemSelected: " + menuItem.title)
        when (menuItem.itemId) {
            R.id.menu_feedback -> {
                logEvent("menu_feedback")
                // Reuses the generic dialog layout: the header gets the feedback label, the title
                // is hidden, and the text input is shown with the same label as its hint.
                val dialogBinding = DialogBinding.inflate(layoutInflater)
                val builder = AlertDialog.Builder(this)
                builder.setView(dialogBinding.root)
                builder.setCancelable(true)
                dialogBinding.tvHeader.text = getString(R.string.menu_feedback)
                dialogBinding.tvTitle.visibility = View.GONE
                dialogBinding.etInput.visibility = View.VISIBLE
                dialogBinding.etInput.hint = getString(R.string.menu_feedback)
                val dialog: AlertDialog = builder.create()
                dialog.show()
                dialogBinding.btPositive.text = getString(R.string.send)
                // The send listener takes the dialog binding so it can read the typed text, and
                // takes the dialog so it can close it.
                dialogBinding.btPositive.setOnClickListener(
                    SendFeedbackListener(this, dialogBinding, dialog))
                dialogBinding.btNegative.visibility = View.VISIBLE
                dialogBinding.btNegative.setOnClickListener(DismissListener(dialog))
            }
            R.id.menu_preset_list -> {
                logEvent("menu_presets")
                startActivity(Intent(this, PresetsListActivity::class.java))
            }
            R.id.menu_rate_us -> {
                logEvent("menu_rate_us")
                // Tries the store app's market scheme first; if no activity can handle it, the
                // same package id is opened as a web page.
                try {
                    startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // This start is not inside a try, so if nothing handles the web link either,
                    // the exception propagates.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            R.id.menu_settings -> {
                logEvent("menu_settings")
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.menu_share -> {
                logEvent("menu_share")
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The store web link for this package is passed as the format argument of
                // share_text.
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        getString(R.string.share_text),
                        "http://play.google.com/store/apps/details?id=$packageName"
                    )
                )
                sendIntent.type = "text/plain"
                // createChooser shows the app picker every time, even if the user has set a
                // default for plain-text sends.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)))
            }
        }
        // Runs after every branch, including the ones that start another activity.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it reach the
        // default back handling.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        viewModel = HomeViewModel(application)
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        // Both description strings are app_name; the toggle uses them only for accessibility
        // announcements of opening and closing.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            R.string.app_name, R.string.app_name
        )
        // The custom hamburger icon opens the drawer through OpenDrawerListener
        toggle.isDrawerIndicatorEnabled = false
        toggle.toolbarNavigationClickListener = OpenDrawerListener(this)
        toggle.setHomeAsUpIndicator(R.drawable.vector_hamburger)
        // Drawer item taps come back to onNavigationItemSelected above.
        binding.navigationView.setNavigationItemSelectedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // The home id also opens the drawer, for when the tap arrives as an options item and not
        // through the toolbar listener; other ids go to the default handling.
        if (id == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
