/*
 * Two user kinds with numeric codes; fromCode maps 1 and 2 and falls back to appUser for any other
 * code, e.g. 0.
 */
package unnamed;

public enum UserType {

  appUser(1),
  portalUser(2);

  private int code;


  UserType(int code) { this.code = code; }
  
  public static UserType fromCode(int code) {
    
    UserType userType = appUser;
   
    switch (code) {
      
      case 1:
        userType = appUser;
        break;
        
      case 2:
        userType = portalUser;
        break;
        
      default:
        break;
    }
    
    return userType;
  }
}
