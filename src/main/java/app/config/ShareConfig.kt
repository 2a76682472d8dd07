/*
 * Holds share settings built through a chained Builder. Each setter returns the builder itself, so
 * calls can be chained. build passes the builder to the ShareConfig constructor, which reads every
 * value once through the getters into read-only properties. Later setter calls on the same builder
 * therefore leave an already built config unchanged.
 */
package app.config

class ShareConfig(builder:Builder) {
    val imageUrl=builder.getImageUrl()
    val title = builder.getTitle()
    val description = builder.getDescription()
    val subtitle = builder.getSubtitle()
    val linkUrl = builder.getLinkUrl()
    val buttonText = builder.getButtonText()
    val visible = builder.isVisible()

    class Builder{
        private var imageUrl:String?=null
        private var title:String?=null
        private  var subtitle:String?=null
        private var description:String?=null
        private var linkUrl: String? = null
        private var buttonText: String? = null
        // Every field starts null except visible, which starts true, so a config built with no
        // setters is visible and has no image, text, link or button label.
        private var visible: Boolean = true

        fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setLinkUrl(linkUrl: String?) = apply { this.linkUrl = linkUrl }
        fun setButtonText(buttonText: String?) = apply { this.buttonText = buttonText }
        fun setVisible(visible: Boolean) = apply { this.visible = visible }

        fun build() = ShareConfig(this)

        fun getImageUrl() = imageUrl
        fun getTitle() = title
        fun getSubtitle() = subtitle
        fun getDescription() = description
        fun getLinkUrl() = linkUrl
        fun getButtonText() = buttonText
        fun isVisible() = visible
    }
}
