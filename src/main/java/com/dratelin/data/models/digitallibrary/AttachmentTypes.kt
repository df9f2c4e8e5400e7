/*
 * Maps the strings that name attachment kinds (MIME types, service names and tags) onto a fixed
 * set of categories, each paired with an icon name. Every constant except UNKNOWN carries a Json
 * annotation from the project's own enums package. The annotation gives one primary name and, for
 * most constants, an alternatives array of further strings for the same category. The icon text
 * becomes a drawable ID only when getIcon is called with a Context, so the enum holds no resource
 * IDs itself. Eight constants share the icon value "-1", and PDF and DOCUMENT share "ic_document".
 */
package com.dratelin.data.models.digitallibrary

import android.content.Context
import androidx.annotation.DrawableRes
import com.dratelin.data.moshi.enums.Json
import com.dratelin.data.utils.toDrawableResource

/**
 * icon is either a drawable name such as "ic_game" or the text "-1", and is kept as a String until
 * getIcon resolves it.
 */
enum class AttachmentTypes(val icon: String) {

    @Json(name = "Vimeo")
    VIMEO("-1"),

    @Json(name = "YouTube")
    YOUTUBE("-1"),

    /**
     * YOUTUBE and VIMEO use upper-case constant names while OneDrive does not, so any code that
     * relies on the constant's name or on valueOf must match this exact casing.
     */
    @Json(name = "Onedrive")
    OneDrive("-1"),

    /**
     * VIDEO's names are all video/ strings, including video/mspowerpoint and video/msword.
     */
    @Json(
        name = "video/3gpp", alternatives = [
            "video/avi", "video/flash", "video/flv",
            "video/mp4", "video/mpeg", "video/mpeg4", "video/mpg",
            "video/mspowerpoint", "video/msword", "video/quicktime", "video/webm",
            "video/x-flv", "video/x-m4v", "video/x-matroska", "video/x-ms-asf",
            "video/x-ms-wmv", "video/x-msvideo", "video/avc"
        ]
    )
    VIDEO("-1"),

    /**
     * STREAM pairs "ams" with the teleschool external-resource path and "VOD"; the bare
     * "external_resource" string is listed under UNSUPPORTED, a different category.
     */
    @Json(
        name = "ams", alternatives = [
            "external_resource/teleschool",
            "VOD"

        ]
    )
    STREAM("-1"),

    /**
     * GAME covers the Scorm type plus the bare tags "Bgame" and "swf"; the Flash MIME type itself
     * sits under FLASH.
     */
    @Json(
        name = "application/Scorm", alternatives = [
            "Bgame", "swf"
        ]
    )
    GAME("ic_game"),

    /**
     * CODE mixes script and markup types, including application/json and text/xml, while text/html
     * is listed under DOCUMENT.
     */
    @Json(
        name = "application/javascript", alternatives = [
            "application/HTML5", "application/json", "application/postscript",
            "application/vnd.sun.xml.base", "application/vnd.wordprocessing-openxml",
            "application/x-javascript", "application/xhtml+xml", "text/xml"
        ]
    )
    CODE("ic_code"),

    /**
     * IMAGE takes image/ types, several application/ image variants and the bare extension "jpg".
     */
    @Json(
        name = "application/jpg", alternatives = [
            "application/png", "application/x-jpg", "image/CR2",
            "image/bmp", "image/gif", "image/heic", "image/jpeg", "image/jpg",
            "image/jps", "image/pjpeg", "image/png", "image/svg+xml",
            "image/tiff", "image/vnd.ms-dds", "image/vnd.ms-photo",
            "image/webp", "image/x-bmp", "image/x-emf", "image/x-icon",
            "image/x-ms-bmp", "image/x-png", "image/x-xwindowdump", "jpg"
        ]
    )
    IMAGE("-1"),

    /**
     * SHOW gathers PowerPoint and presentationml strings; the OpenDocument presentation types are
     * listed under DOCUMENT instead.
     */
    @Json(
        name = "application/mspowerpoint", alternatives = [
            "application/powerpoint", "application/vnd.ms-powerpoint", "application/vnd.ms-powerpoint.12",
            "application/vnd.ms-powerpoint.presentation.12", "application/vnd.ms-powerpoint.presentation.macroEnabled.12",
            "application/vnd.ms-powerpoint.slideshow.macroEnabled.12", "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.openxmlformats-officedocument.presentationml", "application/wps-office.pptx",
            "application/x-mspowerpoint", "ppt/pptx"
        ]
    )
    SHOW("ic_presentation"),

    /**
     * PROGRAM collects archives, installers, generic binary streams and formats such as epub and
     * mind-map files, so octet-stream entries share ic_program.
     */
    @Json(
        name = "application/MindMapleemm", alternatives = [
            "application/binary", "application/com.matchware.mindview", "application/download",
            "application/epub+zip", "application/force-download", "application/imindmap",
            "application/mindpreview", "application/octect-stream", "application/octet-stream",
            "application/octetstream", "application/rar", "application/vnd.android.package-archive",
            "application/vnd.geogebra.file", "application/vnd.xmind.workbook", "application/wlmoviemaker",
            "application/x-bittorrent", "application/x-chrome-extension", "application/x-compressed",
            "application/x-diskcopy", "application/x-download", "application/x-endnote-library",
            "application/x-gzip", "application/x-iwork-keynote-sffkey", "application/x-iwork-keynote-sffnumbers",
            "application/x-iwork-pages-sffpages", "application/x-ms-download", "application/x-msaccess",
            "application/x-msdownload", "application/x-rar-compressed", "application/x-rar",
            "application/x-vlc-plugin", "application/x-zip-compressed", "application/zip",
            "binary/octet-stream"
        ]
    )
    PROGRAM("ic_program"),

    /**
     * DOCUMENT spans word-processor, spreadsheet, OpenDocument and plain-text strings, and also
     * text/css, text/html and message/rfc822.
     */
    @Json(
        name = "application/CDFV2-unknown", alternatives = [
            "application/doc", "application/kswps", "application/msaccess", "application/msonenote",
            "application/msword", "application/rtf", "application/vnd.ms-excel",
            "application/vnd.ms-excel.sheet.macroEnabled.12", "application/vnd.ms-office",
            "vnd.ms-publisher", "application/vnd.ms-wpl", "application/vnd.ms-word.template.macroEnabled.12",
            "application/vnd.ms-word.document.macroEnabled.12", "application/vnd.ms-word.document.12",
            "application/vnd.ms-word", "application/vnd.ms-xpsdocument", "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation-template", "application/vnd.oasis.opendocument.presentation",
            "application/vnd.oasis.opendocument.graphics", "application/vnd.oasis.opendocument.database",
            "application/vnd.oasis.opendocument.text", "application/vnd.oasis.opendocument.text-template",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml", "application/vnd.openxmlformats-officedocument.word",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.xls",
            "application/wps-office.doc", "application/wps-office.docx", "application/x-msexcel",
            "application/x-smarttech-notebook", "text/css", "text/html",
            "text/plain", "text/richtext", "text/rtf", "text/x-ms-contact",
            "text/x-ms-odc", "text/x-vcard",
            "plain/text", "doc/doc", "doc/docx",
            "message/rfc822"
        ]
    )
    /**
     * PDF uses this same icon name, so both categories pass the identical string to
     * toDrawableResource.
     */
    DOCUMENT("ic_document"),

    /**
     * AUDIO's primary name is application/ogg; every alternative is an audio/ type.
     */
    @Json(
        name = "application/ogg", alternatives = [
            "audio/3ga", "audio/3gpp", "audio/aac",
            "audio/aac-adts", "audio/aiff", "audio/amr",
            "audio/basic", "audio/m4a", "audio/mp3",
            "audio/mp4",
            "audio/mpeg", "audio/ogg", "audio/scpls",
            "audio/vnd.dlna.adts", "audio/wav", "audio/x-m4a",
            "audio/x-ms-wax", "audio/x-ms-wma", "audio/x-pn-realaudio",
            "audio/x-wav"
        ]
    )
    AUDIO("ic_headset"),

    /**
     * WEBSITE lists the bare tag "weblink" alongside the web-archive types.
     */
    @Json(
        name = "application/x-mswebsite", alternatives = [
            "application/x-webarchive", "weblink"
        ]
    )
    WEBSITE("ic_website"),

    /**
     * FLASH has a single name and no alternatives; the tag "swf" belongs to GAME.
     */
    @Json(name = "application/x-shockwave-flash")
    FLASH("ic_flash"),

    @Json(
        name = "application/pdf", alternatives = [
            "application/acrobat", "application/x-pdf"
        ]
    )
    PDF("ic_document"),

    /**
     * UNKNOWN is the only constant without a Json annotation, so none of the strings listed in
     * this enum names it.
     */
    UNKNOWN("ic_material"),

    /**
     * UNSUPPORTED groups external-resource providers by tag, including the bare
     * "external_resource" alongside the provider-specific paths.
     */
    @Json(
        name = "DLP", alternatives = [
            "phet_external_resources",
            "EduMedia",
            "external_resource",
            "WizeNose",
            "external_resource/veative",
            "external_resource/canva",
            "external_resource/vlaby"
        ]
    )
    UNSUPPORTED("-1"),

    /**
     * "external_resource_" ends in an underscore, so it is a different string from the
     * "external_resource" listed under UNSUPPORTED.
     */
    @Json(name = "external_resource_")
    UNSUPPORTED_VARIANT("-1");

    @DrawableRes
    fun getIcon(context: Context): Int = icon.toDrawableResource(context)
}
