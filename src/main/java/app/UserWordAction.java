package app;

/**
 * 本文件定义了用户的输入的动作
 * */
public enum UserWordAction
{
	/*编辑状态回退 */
	Recover,
	/*删除用户词 */
	DeleteUserWord,
	/*删除用户词及联想 */
	DeleteUserWordAndAss,
	/*删除联想词 */
	DeleteAss,
	/*生成联想词 */
	Remember,
	/*编辑面板状态不变 */
	Unaltered,
	/*附加联系人*/
	AttachContact,
	/*候选词操作*/
	CommonWord
}
