/*
 * Login screen that inherits the themed toolbar of BackgroundActivity unchanged.
 */
package com.garvanix

class LoginActivity : BackgroundActivity() {
}
