/*
 * Empty event posted on the default EventBus when the add-image tile is clicked.
 */
package app.ui.addscreensaver

class AddImageEvent
