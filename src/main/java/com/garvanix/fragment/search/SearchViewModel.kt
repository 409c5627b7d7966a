/*
 * Holds the search key as observable LiveData for SearchResultFragment.
 */
package com.garvanix.fragment.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    var searchKeyLiveData = MutableLiveData<String>()
}
