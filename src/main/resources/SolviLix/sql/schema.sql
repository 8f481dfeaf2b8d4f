-- Tables of the iBatis data layer (SolviLix.dao, statements in Sso.xml), PostgreSQL.
-- Loading it again changes nothing.
CREATE TABLE IF NOT EXISTS sso_resource (
	id varchar(64) PRIMARY KEY,
	parent_id varchar(64),
	name varchar(256),
	type integer
);
-- subject_id is a user id or a role id
CREATE TABLE IF NOT EXISTS sso_permission (
	resource_id varchar(64) NOT NULL,
	subject_id varchar(64) NOT NULL,
	permission varchar(256) NOT NULL
);
CREATE TABLE IF NOT EXISTS sso_user_role (
	user_id varchar(64) NOT NULL,
	role_id varchar(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS sso_user_dn (
	user_id varchar(64) NOT NULL,
	dn varchar(512) NOT NULL,
	PRIMARY KEY (user_id, dn)
);
CREATE TABLE IF NOT EXISTS sso_user_device (
	user_id varchar(64) NOT NULL,
	fcm_token varchar(512) NOT NULL,
	type varchar(32)
);
