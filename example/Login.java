// Logs in to the DBT passports service and prints the session id.
// Run: java -cp target/classes:$(cat target/classpath.txt) example/Login.java URL USERNAME PASSWORD

import com.lorlatra.commons.ClientException;
import com.lorlatra.cred.api.PassportsAPI;

public class Login {
    public static void main(String[] args) {
        try {
            // Fewer than three arguments ends in an uncaught ArrayIndexOutOfBoundsException, not
            // in exit code 1.
            String sid = new PassportsAPI.LoginAPI(args[0], args[1], args[2]).execute();
            System.out.println("session id: " + sid);
        } catch (ClientException e) {
            // Only the status code is printed; a server that cannot be reached shows up as
            // ReturnCode.SYSTEM_BUSY.
            System.out.println("login refused: " + e.getCode());
            System.exit(1);
        }
    }
}
