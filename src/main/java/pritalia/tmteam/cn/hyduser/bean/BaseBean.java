/*
 * Empty public class with no fields, methods or behaviour.
 */
package pritalia.tmteam.cn.hyduser.bean;

public class BaseBean {

}
