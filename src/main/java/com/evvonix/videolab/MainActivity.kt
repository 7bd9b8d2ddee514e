package com.evvonix.videolab

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

/**
 * Main Activity for the Video Lab app project.
 *
 * Hosts the navigation graph with the Movie List and Web screens.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
    }

    /**
     * Makes Toast for String message
     */
    private fun makeToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles BackPress event, and un-adds fragment from the back stack,
     * if stack is not empty. If stack is empty -> default BackPress handling.
     */
    override fun onBackPressed() {
        // The view with id navHost must be in activity_main, or this lookup throws
        // IllegalStateException.
        val navController = findNavController(R.id.navHost)
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

}  // end of MainActivity
