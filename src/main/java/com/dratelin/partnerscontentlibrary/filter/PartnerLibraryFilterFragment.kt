/*
 * Screen of cascading pickers for the partner library. Grades load when the view is created.
 * Picking a grade stores it in the view model, refreshes the content list and loads that grade's
 * subjects into the next picker; picking a subject does the same for chapters. After every pick,
 * and once at start, the view model's filter is pushed into the binding and the content list is
 * reloaded. Each load adds a LiveData observer for the life of the view.
 */
package com.dratelin.partnerscontentlibrary.filter

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.partnerscontentlibrary.R
import com.dratelin.partnerscontentlibrary.databinding.FragmentPartnerLibraryFilterBinding
import javax.inject.Inject

/**
 * The partner library: pick a grade, then a subject, then a chapter; the content list below
 * follows the filter at each pick.
 */
class PartnerLibraryFilterFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModel: PartnerLibraryFilterViewModel

    override val layoutId = R.layout.fragment_partner_library_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind<FragmentPartnerLibraryFilterBinding> {
            // With no binding, no picker is set up, though the applyFilter call at the end still
            // runs.
            val binding = this ?: return@bind
            binding.lifecycleOwner = viewLifecycleOwner
            load(viewModel.getGrades()) { grades ->
                binding.partnerLibraryGradeAutoCompleteTxtView.choices(grades.map { it.title }) {
                    // it is the drop-down position. It indexes grades because the titles list was
                    // built from grades in the same order.
                    viewModel.selectGrade(grades[it])
                    applyFilter()
                    // Subjects are requested after selectGrade, so the request carries the new
                    // grade's id. Each new grade pick loads the subjects again.
                    load(viewModel.getSubjects()) { subjects ->
                        binding.partnerLibrarySubjectAutoCompleteTxtView.choices(subjects.map { it.title }) {
                            viewModel.selectSubject(subjects[it])
                            applyFilter()
                            load(viewModel.getChapters()) { chapters ->
                                binding.partnerLibraryChapterAutoCompleteTxtView.choices(chapters.map { it.title }) {
                                    viewModel.selectChapter(chapters[it])
                                    applyFilter()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs once at start with the empty filter, so the list shows content before any pick.
        applyFilter()
    }

    /** Shows the filter in the pickers and the content that matches it in the list. */
    private fun applyFilter() {
        bind<FragmentPartnerLibraryFilterBinding> { this?.parentContentLibraryFilter = viewModel.filter }
        load(viewModel.getContent()) { content ->
            view?.findViewById<ListView>(R.id.partner_library_content_list)?.apply {
                // The click listener captures content, so position indexes the same list the
                // adapter shows.
                adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, content.map { it.title })
                // A tap opens the item's details, as an attachment push does.
                setOnItemClickListener { _, _, position, _ ->
                    requireActivity().findNavController(R.id.fragment_activity_main_navigation)
                        .navigate(R.id.activity_navigation_fragment_main_attachment_details, bundleOf("attachment" to content[position]))
                }
            }
        }
    }

    /** Lists [titles] in the picker's drop-down; [pick] gets the index of the one tapped. */
    private fun AutoCompleteTextView.choices(titles: List<String?>, pick: (Int) -> Unit) {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, titles))
        // Every choice stays listed: the field's text never filters them.
        threshold = Int.MAX_VALUE
        // Typing never reaches the threshold, so a click is the way to open the list.
        setOnClickListener { showDropDown() }
        setOnItemClickListener { _, _, position, _ -> pick(position) }
    }

    private fun <T> load(data: LiveData<Resource<BaseWrapper<List<T>>>>, show: (List<T>) -> Unit) =
        data.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> bind<FragmentPartnerLibraryFilterBinding> {
                    // The progress bar follows whichever load sent the latest Loading result. When
                    // loads overlap, one finishing can hide it while another still runs.
                    this?.partnerLibraryProgressBar?.isVisible = resource.show
                }
                is Resource.Error<*> -> Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
                else -> show(resource.element<BaseWrapper<List<T>>>()?.data.orEmpty())
            }
        }
}
