package app.beltador.android.network

/** The owner of a paged sign-out ([app.beltador.android.network.paging.LogoutRequest]); the code calls nothing on it. */
interface LogoutListener
