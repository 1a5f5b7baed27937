package app.clean.ui;

/** Posted once files have been deleted. */
public class DeleteEvent {
}
