package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.network.errorhandling.Resource
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import javax.inject.Inject

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    private var subCoversFilesCounter = 0
    private var image: MediaFile? = null
    private var subCoversImagesData: ArrayList<MediaFile>? = null

    private var subCoversPaths: ArrayList<String>? = null
    private var subCoversContentType: ArrayList<String>? = null

    private var filePathAndroid: String? = null
    private var contentTypeAndroid: String? = null
    private var fileName: String? = null
    private var file1: MediaFile? = null

    private var coverPathAndroid: String? = null
    private var contentTypeCoverAndroid: String? = null
    private var coverName: String? = null
    private var image1: MediaFile? = null
    private var type: String? = null

    // Splits the file length into 15 MB chunks; the last entry holds the remainder.
    private fun getListBytesArray(filePath: String?): Map<Int, Int> {

        val dataChunks = LinkedHashMap<Int, Int>()

        // Sizes use decimal units (1 MB = 1,000,000 bytes), matching the literal 15000000 used by
        // the callers.
        val oneKb = 1000
        val oneMb = 1000 * oneKb
        val chunksInMg = 15
        val maxSize = chunksInMg * oneMb

        // Throws when filePath is null; a missing file gives length 0, which yields one entry of
        // size 0.
        var length = File(filePath!!).length()
        var counter = 0
        // Loops while at least one full 15 MB chunk remains. Example: 32,000,000 bytes gives {0:
        // 15000000, 1: 15000000, 2: 2000000}. A length that is an exact multiple ends with a
        // trailing entry of 0.
        while (length / maxSize > 0) {
            dataChunks[counter] = maxSize
            counter++
            length -= maxSize.toLong()
        }
        // The remainder is always below maxSize, so toInt() cannot overflow.
        dataChunks[counter] = length.toInt()
        return dataChunks
    }

    private fun uploadMultipleFiles(index: Int, file: MediaFile?) {

        // Falls back to resolving the content URI when the picker gives no path; an empty string
        // means neither source produced a path.
        val path = file?.path ?: FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""
        val mimeType = file?.mimeType
        filePathAndroid = path
        contentTypeAndroid = mimeType ?: ""
        val fileSizeInMG = (file?.sizeInMB)

        // A null size skips the upload entirely, with no message shown.
        if (fileSizeInMG != null) {
            // Files of 400 MB or more are rejected with a toast and never initiated.
            if (fileSizeInMG >= 400.0) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMG < 15.0) {
                // Under 15 MB, getListBytesArray returns a single entry holding the whole length.
                val listBytesArray = getListBytesArray(filePathAndroid)
                fileName = file?.name
                val fileSize = ArrayList<String>()
                fileSize.add(0, file?.size.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType, type ?: "", "attachment", listBytesArray

                )
                    .observe(this, Observer {
                        // The observer is bound to this fragment's lifecycle and gets the same
                        // index, so results map back to the right file.
                        handleSubmitSubFilesResource(index, it)
                    })
            } else {
                val listBytesArray = getListBytesArray(filePathAndroid)
                val fileSize = (file?.size)

                // Integer division by the chunk size. Example: 32,000,000 bytes gives 2, and the
                // range 0..2 below produces three entries.
                val chunksNum = (fileSize!! / 15000000).toLong()
                fileName = file?.name
                val chunksSize = ArrayList<String>()
                // The inclusive range adds one more entry than whole chunks, covering the
                // remainder.
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    file?.name, file?.mimeType, type ?: "", "attachment", listBytesArray

                )
                    .observe(this, Observer {
                        handleSubmitSubFilesResource(index, it)


                    })

            }
        }
    }

    /**
     * Uploads the single cover from image, tagged "cover", with the same 400 MB and 15 MB limits
     * as attachments.
     */
    private fun singleCoverUpload() {
        val path = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        val mimeType = image?.mimeType

        coverPathAndroid = path
        coverName = image?.name ?: ""
        contentTypeCoverAndroid = mimeType ?: ""
        // Size in bytes; the later !! throws if it is null while sizeInMB is not.
        val fileSize = (image?.size)
        val fileSizeInMG = (image?.sizeInMB)

        if (fileSizeInMG != null) {
            if (fileSizeInMG >= 400.0) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMG < 15.0) {

                val listBytesArray = getListBytesArray(coverPathAndroid)
                val coverSize = ArrayList<String>()
                coverSize.add(0, fileSize.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", "cover", listBytesArray

                )
                    .observe(this@AddAttachmentFragment, Observer {
                        handleSubmitCoverResource(it)
                    })
            } else {
                val listBytesArray = getListBytesArray(coverPathAndroid)
                // Same chunk count as the attachment path: whole 15,000,000-byte chunks, plus one
                // from the inclusive range.
                val chunksNum = (fileSize!! / 15000000).toLong()
                val chunksSize = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", "cover", listBytesArray

                )
                    .observe(this@AddAttachmentFragment, Observer {
                        handleSubmitCoverResource(it)
                    })

            }
        }
    }

    /**
     * Stores index as the current sub-cover position before the path and content-type lists are
     * filled at that position.
     */
    private fun uploadMultipleCover(index: Int, image: MediaFile?) {
        this.subCoversFilesCounter = index
        // Path comes from subCoversImagesData at index, not from the image parameter; a missing
        // path skips the insert.
        val path = subCoversImagesData?.get(index)?.path
            ?: FIlesUtil
                .getFilePath(requireContext(), subCoversImagesData?.get(index)?.uri)
        if (path != null) {
            // add(index, …) inserts rather than replaces, and throws if index is greater than the
            // current list size.
            subCoversPaths?.add(subCoversFilesCounter, path)
        }

        // The null check stops content types from being recorded at all until the list is created.
        if (subCoversContentType != null) {
            subCoversContentType?.add(
                subCoversFilesCounter,
                subCoversImagesData?.get(index)?.mimeType ?: ""
            )
        }

        val path1 = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        val mimeType = image?.mimeType
        // Overwrites the same cover fields singleCoverUpload uses, so the latest call wins.
        coverPathAndroid = path1
        coverName = image?.name ?: ""
        contentTypeCoverAndroid = mimeType ?: ""
        val fileSize = (image?.size)
        val fileSizeInMG = (image?.sizeInMB)
        if (fileSizeInMG != null) {
            if (fileSizeInMG >= 400.0) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMG < 15.0) {

                val listBytesArray = getListBytesArray(coverPathAndroid)
                val coverSize = ArrayList<String>()
                coverSize.add(0, fileSize.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", "cover", listBytesArray

                )
                    .observe(this, Observer {
                        // The index is passed through so the result is attributed to this
                        // sub-cover.
                        handleSubmitSubCoverResource(index, it)
                    })

            } else {
                val listBytesArray = getListBytesArray(coverPathAndroid)
                val chunksNum = (fileSize!! / 15000000).toLong()
                val chunksSize = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", "cover", listBytesArray

                )
                    .observe(this, Observer {
                        handleSubmitSubCoverResource(index, it)
                    })


            }

        }


    }
}
