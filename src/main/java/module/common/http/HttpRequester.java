/*
 * Names the web-service scripts; generateUrlWithParams appends a constant's file name to MAIN_URL,
 * so LOGIN targets MAIN_URL + "user_login.php" and NEARTHREEPLACE targets
 * "place_finder_location.php".
 */
package module.common.http;

public enum HttpRequester {

    REGISTRATION("user_registration.php"),
    LOGIN("user_login.php"),
    RESETPASSWORD("reset_password.php"),
    FORGOTPASSWORD("forgot_password.php"),
    ADDPLACE("add_place_finder_info.php"),
    EDITPLACE("edit_place_finder_info.php"),
    SELECTPLACE("select_place_finder_info.php"),
    LISTALLPALCES("place_finder_info.php"),
    MAXCOUNTER("place_finder_max_counter.php"),
    MINCOUNTER("place_finder_min_counter.php"),
    NEARTHREEPLACE("place_finder_location.php");

    private String fileName;

    HttpRequester(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {

        return fileName;
    }
}
