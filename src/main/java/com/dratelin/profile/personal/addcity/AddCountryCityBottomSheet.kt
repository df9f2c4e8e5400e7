/*
 * Reuses one ListView for two steps. The countries load first; tapping one replaces the list with
 * that country's cities. Tapping a city reports the country id, the city id and the city name to
 * the callback given at construction, then closes the sheet. Both loads run in the view
 * lifecycle's coroutine scope.
 */
package com.dratelin.profile.personal.addcity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.profile.Place
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.profile.AddCountryCity
import com.dratelin.profile.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists the countries, then the cities of the tapped country; the tapped city goes to
 * [addCountryCity] with its country.
 */
class AddCountryCityBottomSheet(private val addCountryCity: AddCountryCity) : BaseBottomSheetDialogFragment() {

    /**
     * Field-injected, so it must be set before onViewCreated starts the first load.
     */
    @Inject
    lateinit var profileRepository: ProfileRepository

    override fun getLayoutId() = R.layout.bottom_sheet_add_country_city

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.list_view_bottom_sheet_add_country_city)!!
        // The city step's lambda captures the tapped country, so the country id travels with the
        // city. Null ids and a null name are passed on as empty strings.
        listPlaces(list, { profileRepository.getCountries().data?.countries }) { country ->
            listPlaces(list, { profileRepository.getCities(country.id).data?.cities }) { city ->
                addCountryCity.countryCitySubmitted(country.id.orEmpty(), city.id.orEmpty(), city.name.orEmpty())
                dismiss()
            }
        }
    }

    /** Lists the places [load] gives and hands the tapped one to [onPick]; a failure shows its message. */
    private fun listPlaces(list: ListView, load: suspend () -> List<Place>?, onPick: (Place) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val resource = tryResource(load)) {
                is Resource.Success -> {
                    // A null list from the repository shows as an empty list.
                    val places = resource.data.orEmpty()
                    list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, places.map { it.name })
                    // position indexes places, which are in the same order as the names given to
                    // the adapter.
                    list.setOnItemClickListener { _, _, position, _ -> onPick(places[position]) }
                }
                is Resource.Error -> Toast.makeText(context, resource.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
